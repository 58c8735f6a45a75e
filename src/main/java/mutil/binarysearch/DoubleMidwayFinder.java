/*
 * Returns the arithmetic mean of the bounds, e.g. 1.0 and 2.0 give 1.5.
 */
package mutil.binarysearch;

public class DoubleMidwayFinder implements IMidwayFinder<Double> {

    @Override
    public Double midway(Double d1, Double d2) {
        return (d1 + d2) / 2;
    }

}

/*
 * Averages in long so the sum cannot overflow and truncates toward zero, e.g. 3 and 6 give 4, and
 * -3 and 0 give -1.
 */
package mutil.binarysearch;

public class IntegerMidwayFinder implements IMidwayFinder<Integer> {

    @Override
    public Integer midway(Integer d1, Integer d2) {
        return (int) (((long) d1 + (long) d2) / 2);
    }

}

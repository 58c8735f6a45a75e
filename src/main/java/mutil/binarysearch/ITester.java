package mutil.binarysearch;

/**
 * Non-exact results must stay in one direction across the range, or the bounds move the wrong way.
 */
public interface ITester<T extends Comparable> {

    /**
     * used to do the exact measuring of the target, telling whether the tested
     * value is too low, too high or exactly right.
     *
     * @throws FindAborted
     *             if the measurement cannot be made
     */
    TestResult compare(T target) throws FindAborted;
}

package mutil.binarysearch;

/**
 * Returning the same point twice in a row makes BinarySearchFinder give up with null.
 */
public interface IMidwayFinder<T extends Comparable> {

    /**
     * finds a point between the current bounds
     *
     * @param lower
     *            current lower bound
     * @param upper
     *            current upper bound
     * @return new midway point
     */
    T midway(T lower, T upper);
}

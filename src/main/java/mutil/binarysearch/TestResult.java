package mutil.binarysearch;

/**
 * used to indicate whether our target has been found, and if not, whether the
 * tested value is too low or too high.
 */
public enum TestResult {
    /**
     * the tested value is too low
     */
    TOO_LOW,
    /**
     * this test IS the right one
     */
    EXACTLY_RIGHT,
    /**
     * the tested value is too high
     */
    TOO_HIGH
}

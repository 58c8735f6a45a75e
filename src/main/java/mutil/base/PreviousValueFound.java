package mutil.base;

/**
 * An Exception that indicates a previous value stored under the given keys wasn't null.
 */
public class PreviousValueFound extends Exception {
}

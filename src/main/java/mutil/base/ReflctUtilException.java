package mutil.base;

/**
 * Wraps the original exception in an exception adapter.
 */
public class ReflctUtilException extends ExceptionAdapter {

    /**
     * Passes e unchanged to ExceptionAdapter.
     */
    public ReflctUtilException(Exception e) {
        super(e);
    }

}

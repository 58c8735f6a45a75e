/*
 * An immutable outcome: either a success with an optional message, or a failure carrying a
 * throwable or a message. The constructor is private, so the four static factories are the only
 * way to build one, and each passes a non-null result.
 */
package mutil.base;

/**
 * Represents how things went: a result ('result' is true on success) or an exception or failure msg.
 */
public final class ResultException {

    private final Boolean result;
    private final Throwable throwable;
    private final String msg;

    /**
     * Rules: result and throwable cannot both be null, false needs a throwable or a message, and
     * true forbids a throwable. exception(null) therefore throws IllegalArgumentException.
     */
    private ResultException(Boolean _result, Throwable _throwable, String _msg) {
        if (_result==null && _throwable==null)   throw new IllegalArgumentException();
        if (_result!=null && !_result && _throwable==null && _msg==null)   throw new IllegalArgumentException();
        if (_result!=null && _result && _throwable!=null)   throw new IllegalArgumentException();
        this.result = _result;
        this.throwable = _throwable;
        this.msg = _msg;
    }

    public boolean isSuccessful() {
        // Unboxes only after the null check, so a null result reads as failure instead of
        // throwing.
        return result!=null && result;
    }

    public Boolean getResult() {
        return result;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMsg() {
        return msg;
    }

    public static ResultException exception(Throwable t) {
        return new ResultException(false, t, null);
    }

    public static ResultException failure(String msg) {
        return new ResultException(false, null, msg);
    }

    public static ResultException success() {
        return new ResultException(true, null, null);
    }

    public static ResultException success(String msg) {
        return new ResultException(true, null, msg);
    }

    @Override
    public String toString() {
        // Shows only the throwable's class name, or N/A when there is none.
        return String.format("[result: %s | throwable class: %s | msg: %s]",
                result, (throwable == null) ? "N/A" : throwable.getClass().getName(), msg);
    }

}

package mutil.binarysearch;

/**
 * it's within you to determine whether it's something to halt the program
 * because of (and escalate as a checked/runtime exception) or something to
 * report with other means and still continue the process even though target
 * could not be found for the moment
 */
public class FindAborted extends Exception {

    /**
     * This is set only by the (msg, Throwable) constructor. There, super(t) leaves the cause's
     * toString as the message.
     */
    private String msg;

    public FindAborted(String s) {
        super(s);
    }

    public FindAborted(Throwable t) {
        super(t);
    }

    public FindAborted(String msg, Throwable t) {
        super(t);
        this.msg = msg;
    }

    /**
     * Output is "msg|message|cause: class, cause message: text", with absent parts dropped or
     * printed as "null".
     */
    @Override
    public String getMessage() {
        String localMsg = msg;
        String restMsg = null;

        if (super.getMessage() != null) {
            restMsg = super.getMessage();
        }

        if (getCause() != null) {
            restMsg = String.format(
                    "%s|%s",
                    restMsg,
                    String.format(
                            "cause: %s, cause message: %s",
                            getCause().getClass().getName(),
                            getCause().getMessage()
                            )
                    );
        }

        // Without a local message, only the message and cause part is returned.
        return localMsg == null ? restMsg : String.format("%s|%s", localMsg, restMsg);
    }

}

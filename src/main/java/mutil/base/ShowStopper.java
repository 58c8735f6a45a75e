/*
 * An unchecked exception type with the four usual constructors, each passing its arguments
 * straight to RuntimeException.
 */
package mutil.base;

public class ShowStopper extends RuntimeException {
    public ShowStopper() {
        super();
    }

    public ShowStopper(String msg) {
        super(msg);
    }

    public ShowStopper(Throwable t) {
        super(t);
    }

    public ShowStopper(String msg, Throwable t) {
        super(msg, t);
    }
}

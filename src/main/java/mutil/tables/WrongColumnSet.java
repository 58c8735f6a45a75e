/*
 * Signals a column set that doesn't match a table, optionally with a cause.
 */
package mutil.tables;

public class WrongColumnSet extends TableException {
    public WrongColumnSet(String msg) {
        super(msg);
    }

    public WrongColumnSet(String msg, Throwable cause) {
        super(msg, cause);
    }
}

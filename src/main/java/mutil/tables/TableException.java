/*
 * Abstract base for checked table errors, with optional message and cause.
 */
package mutil.tables;

public abstract class TableException extends Exception {
	public TableException() {
		super();
	}

	public TableException(String msg) {
		super(msg);
	}

	public TableException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

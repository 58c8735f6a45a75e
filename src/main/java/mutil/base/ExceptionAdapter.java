package mutil.base;

/**
 * A RuntimeException that wraps a checked exception.
 */
public class ExceptionAdapter extends RuntimeException {

	public ExceptionAdapter(Exception e) {
		super(e);
	}
}

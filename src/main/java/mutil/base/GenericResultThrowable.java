/*
 * Immutable outcome that holds exactly one of a non-null result or a throwable. The private
 * constructor rejects both-null and both-set, and success is judged by whether the result is
 * non-null.
 */
package mutil.base;

public final class GenericResultThrowable<T> {

	private final T result;

	private final Throwable throwable;

	private GenericResultThrowable(T result, Throwable throwable) {

		if (result == null && throwable == null)
			throw new IllegalArgumentException();
		if (result != null && throwable != null)
			throw new IllegalArgumentException();

		this.result = result;

		this.throwable = throwable;
	}

	public boolean isSuccessful() {
		return this.result != null;
	}

	public T getResult() {
		return result;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	/**
	 * The Class argument only fixes T for the caller and is not stored.
	 */
	public static <T> GenericResultThrowable<T> throwable(@SuppressWarnings("unused") Class<T> marker, Throwable t) {
		return new GenericResultThrowable<T>(null, t);
	}

	/**
	 * A null t is rejected with IllegalArgumentException, so a null result cannot be reported as
	 * success.
	 */
	public static <T> GenericResultThrowable<T> success(T t) {
		return new GenericResultThrowable<T>(t, null);
	}

}

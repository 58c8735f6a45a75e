/*
 * Static checks on arguments: each tests a condition and, when it does not hold, hands an optional
 * message to one shared fail handler instead of throwing itself. The one-argument forms pass a
 * null message. Whether a failed check throws, logs or does nothing depends only on the installed
 * IArgcheckFailHandler. setHandler swaps that handler and refuses null.
 */
package mutil.base;

public final class Argcheck {

	// ---------------------------------------------------------------------------------------------------

	protected static IArgcheckFailHandler handler = new BasicArgcheckFailHandler();

	// ---------------------------------------------------------------------------------------------------

	private Argcheck() {

	}

	public static void isfalse(boolean val) {
		if (val) {
			fail(null);
		}
	}

	public static void isfalse(boolean val, String message) {
		if (val) {
			fail(message);
		}
	}

	public static void istrue(boolean val) {
		if (!val) {
			fail(null);
		}
	}

	public static void istrue(boolean val, String message) {
		if (!val) {
			fail(message);
		}
	}

	public static void notnull(Object obj) {
		if (obj == null) {
			fail(null);
		}
	}

	public static void notnull(Object obj, String message) {
		if (obj == null) {
			fail(message);
		}
	}

	public static void isnull(Object obj) {
		if (obj != null) {
			fail(null);
		}
	}

	public static void isnull(Object obj, String message) {
		if (obj != null) {
			fail(message);
		}
	}

	public static void isequal(Object a, Object b) {
		isequal(a, b, null);
	}

	/**
	 * Identical references pass, including both null. Otherwise a null a fails even when b is
	 * non-null, and a non-null a is judged by its own equals(b).
	 */
	public static void isequal(Object a, Object b, String message) {
		if (a != b) {
			if ((a == null) || (!a.equals(b))) {
				fail(message);
			}
		}
	}

	public static void notequal(Object a, Object b) {
		notequal(a, b, null);
	}

	public static void notequal(Object a, Object b, String message) {
		// Fails when both are the same reference (both null included) or when a.equals(b). A null
		// a with a non-null b passes.
		if ((a == b) || ((a != null) && (a.equals(b)))) {
			fail(message);
		}
	}

	/**
	 * Compares identity only, so two equal but distinct objects fail here although they pass
	 * isequal.
	 */
	public static void issame(Object a, Object b) {
		if (a != b) {
			fail(null);
		}
	}

	public static void issame(Object a, Object b, String message) {
		if (a != b) {
			fail(message);
		}
	}

	public static void notsame(Object a, Object b) {
		if (a == b) {
			fail(null);
		}
	}

	public static void notsame(Object a, Object b, String message) {
		if (a == b) {
			fail(message);
		}
	}

	/**
	 * A null handler is rejected: a stack trace goes to standard error, false is returned and the
	 * previous handler stays installed.
	 */
	public static synchronized boolean setHandler(IArgcheckFailHandler thehandler) {
		if (thehandler != null) {
			handler = thehandler;
			return true;
		}
		else {
			new Exception("Checker.setHandler(): could not set new handler because 'thehandler' paramater was null.").printStackTrace(System.err);
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------------------

	protected static void fail(String message) {
		// Control returns to the caller after handle, so a failed check stops execution only if
		// the installed handler throws.
		handler.handle(message);
	}

}

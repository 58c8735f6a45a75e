package mutil.graphics;

public class GUtil {
	
	/**
	 * The character sequence used to separate lines.  For
	 * compatibility, this will be one or more control characters.
	 * @return the system line separator
	 */
	public static String newLine() {
		// Read on every call, so it returns null if the property has been cleared.
		return System.getProperty("line.separator");
	}

}

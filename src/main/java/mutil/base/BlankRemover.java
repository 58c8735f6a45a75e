package mutil.base;

import org.apache.commons.lang3.StringUtils;

/**
 * Removes leading and trailing white space and turns each inner run of it into one blank.
 */
public final class BlankRemover {

	private BlankRemover() {
	}

	public static String trim(String s) {
		return StringUtils.normalizeSpace(s);
	}
}

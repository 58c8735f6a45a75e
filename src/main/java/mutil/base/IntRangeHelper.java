/*
 * Parses text into a commons-lang Range of integers. A bare integer, or an integer in brackets,
 * gives a single-value range. A bracketed comma pair gives a closed range in which an empty side
 * defaults to Integer.MIN_VALUE or Integer.MAX_VALUE.
 */
package mutil.base;

import org.apache.commons.lang3.Range;

public final class IntRangeHelper {

	private IntRangeHelper() {

	}

	public static Range<Integer> fromString(String s) {

		if (Util.isInteger(s)) {
			return Range.is(Integer.valueOf(s));
		}

		// Example: "[,5]" gives MIN_VALUE to 5. Text between the brackets that has no comma and is
		// not an integer makes indexOf return -1, so substring throws.
		if (s.charAt(0) == '[' && s.charAt(s.length() - 1) == ']') {
			String s2 = s.substring(1, s.length() - 1);
			if (Util.isInteger(s2)) {
				return Range.is(Integer.valueOf(s2));
			}

			int commaAt = s2.indexOf(',');

			String from = s2.substring(0, commaAt);
			String to = s2.substring(commaAt + 1, s2.length());

			int fromI = from(from);
			int toI = to(to);
			return Range.between(fromI, toI);

		}

		throw new IllegalArgumentException(s);
	}

	private static int from(String s) {
		return fromOrTo(s, Integer.MIN_VALUE);
	}

	private static int to(String s) {
		return fromOrTo(s, Integer.MAX_VALUE);
	}

	private static int fromOrTo(String s, int defaultV) {
		if ("".equals(s)) {
			return defaultV;
		}
		return Integer.valueOf(s);
	}

}

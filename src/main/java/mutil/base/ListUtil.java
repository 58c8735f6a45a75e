/*
 * Tells whether a list holds duplicates by comparing its size with a HashSet's.
 */
package mutil.base;

import java.util.HashSet;
import java.util.List;

public final class ListUtil {

	private ListUtil() {
	}

	public static <T> boolean hasDuplicates(List<T> ts) {
		return new HashSet<T>(ts).size() != ts.size();
	}
}

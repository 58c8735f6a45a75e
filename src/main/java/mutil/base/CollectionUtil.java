/*
 * Static helpers over collections: truncation, numeric sums, difference and intersection as new
 * lists, distinctness tests, null tests and a first-element membership test. None of them modify
 * the collections passed in.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Keeps iteration order. An n of zero or less gives an empty list, and a collection with fewer
	 * than n elements is copied whole.
	 */
	public static <T> List<T> takeAtMost(Collection<T> ts, int n) {
		List<T> rv = new ArrayList<T>();
		for (T t : ts) {
			if (rv.size() >= n) {
				break;
			}
			rv.add(t);
		}
		return rv;
	}

	public static int sum(Collection<Integer> xs) {
		return CollectionUtil.sumInteger(xs);
	}

	/**
	 * Each element is unboxed, so a null element throws NullPointerException; the int total wraps
	 * silently on overflow.
	 */
	public static int sumInteger(Collection<Integer> xs) {
		int rv = 0;
		for (Integer x : xs) {
			rv += x;
		}
		return rv;
	}

	public static long sumLong(Collection<Long> xs) {
		long rv = 0;
		for (Long x : xs) {
			rv += x;
		}
		return rv;
	}

	public static float sumFloat(Collection<Float> xs) {
		float rv = 0;
		for (Float x : xs) {
			rv += x;
		}
		return rv;
	}

	public static double sumDouble(Collection<Double> xs) {
		double rv = 0;
		for (Double x : xs) {
			rv += x;
		}
		return rv;
	}

	/**
	 * removeAll drops every copy of each element found in t2, so minus([a,a,b],[a]) gives [b], in
	 * t1's order.
	 */
	public static <T> Collection<T> minus(Collection<T> t1, Collection<T> t2) {
		Collection<T> rv = new ArrayList<T>(t1);
		rv.removeAll(t2);
		return rv;
	}

	/**
	 * Relies on equals and hashCode: [1,2,1] collapses to a set of size 2 and so is not distinct.
	 */
	public static <T> boolean isDistinct(Collection<T> xs) {
		Set<T> xs2 = new HashSet<T>(xs);
		return xs2.size() == xs.size();
	}

	public static <T> boolean isAnyNull( Collection<T> ts ) {
		for ( T t: ts ) {
			if ( null == t ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Null is checked first through isAnyNull. Only the exact empty string counts, so
	 * whitespace-only strings pass.
	 */
	public static boolean isAnyNullOrEmpty( Collection<String> ss ) {
		if ( isAnyNull(ss) ) {
			return true;
		}
		for ( String s: ss ) {
			if ( "".equals( s ) ) {
				return true;
			}
		}
		return false;
	}

	public static <T> boolean isAnyNullOrEquivalent( Collection<T> ss, INullEquivalencePronouncer<T> nullEquivalencePronouncer ) {
		if ( isAnyNull(ss) ) {
			return true;
		}
		for ( T s: ss ) {
			if ( nullEquivalencePronouncer.isLikeNull( s ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the first element of the first non-empty collection is compared.
	 */
	public static <T> boolean exists(Collection<Collection<T>> tss, T tv) {
		for (Collection<T> ts : tss) {
			for (T t : ts) {
				// A null first element matches only a null tv. If every collection is empty, the
				// loop ends and false is returned.
				if (t == null) {
					return tv == null;
				}
				else {
					return t.equals(tv);
				}
			}
		}
		return false;
	}

	/**
	 * Order and duplicates follow ts1, so common([a,a,b],[a]) gives [a,a]. Membership uses
	 * ts2.contains, so its cost depends on ts2's type.
	 */
	public static <T> Collection<T> common(Collection<T> ts1, Collection<T> ts2) {
		Collection<T> rv = new ArrayList<>();
		for (T t : ts1) {
			if (ts2.contains(t)) {
				rv.add(t);
			}
		}
		return rv;
	}

}

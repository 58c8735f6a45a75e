package mutil.base;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The library's main helpers: integer arrays and numbers, panics, bytes, the second of the day, sets and random splits.
 * Panics throw a {@link ShowStopper}.
 */
public final class Util {

	private static final int SECONDS_IN_A_DAY = (int) TimeUnit.DAYS.toSeconds(1);

	private Util() {
	}

	// ---------------------------------------------------------------------------------------------------
	// arrays

	public static Integer[] objectify(int[] a) {
		return ArrayUtils.toObject(a);
	}

	public static Byte[] objectify(byte[] a) {
		return ArrayUtils.toObject(a);
	}

	public static Character[] objectify(char[] a) {
		return ArrayUtils.toObject(a);
	}

	public static int[] toPrimitiveArray(Integer[] a) {
		return ArrayUtils.toPrimitive(a);
	}

	public static int[] linearArray(int length, int start, int step) {
		return linearArray(length, start, step, 1);
	}

	/**
	 * @return start, rising by step every everySoMany places
	 */
	public static int[] linearArray(int length, int start, int step, int everySoMany) {
		int[] rv = new int[length];
		for (int i = 0; i < length; i++) {
			rv[i] = start + (i / everySoMany) * step;
		}
		return rv;
	}

	/**
	 * @return overall values in three linear runs, starting over at thresAB and thresBC
	 */
	public static int[] crArrWt3LinearSegments(int overall, int baseA, int stepA, int thresAB, int baseB, int stepB,
			int thresBC, int baseC, int stepC) {
		panicIf("thresholds must be 0 < thresAB < thresBC < overall", !(0 < thresAB && thresAB < thresBC && thresBC < overall));
		int[] rv = new int[overall];
		for (int i = 0; i < overall; i++) {
			if (i < thresAB) {
				rv[i] = baseA + i * stepA;
			} else if (i < thresBC) {
				rv[i] = baseB + (i - thresAB) * stepB;
			} else {
				rv[i] = baseC + (i - thresBC) * stepC;
			}
		}
		return rv;
	}

	public static void addArrays(int[] a, int[] b) {
		addArrays(a, b, true);
	}

	/**
	 * Adds b into a in place, over the shorter length; when strict, b may not be longer than a.
	 */
	public static void addArrays(int[] a, int[] b, boolean strict) {
		panicIf("b is longer than a", strict && b.length > a.length);
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			a[i] += b[i];
		}
	}

	/**
	 * @return a copy of a with b added from index shift on
	 */
	public static int[] add(int[] a, int shift, int[] b) {
		panicIf("b runs past the end of a", shift + b.length > a.length);
		int[] rv = Arrays.copyOf(a, a.length);
		for (int i = 0; i < b.length; i++) {
			rv[shift + i] += b[i];
		}
		return rv;
	}

	public static int[] subtract(int[] a, int[] b) {
		panicIf("lengths differ", a.length != b.length);
		int[] rv = new int[a.length];
		for (int i = 0; i < a.length; i++) {
			rv[i] = a[i] - b[i];
		}
		return rv;
	}

	public static void subtractInPlaceNotBelowZero(int[] a, int[] b) {
		panicIf("lengths differ", a.length != b.length);
		for (int i = 0; i < a.length; i++) {
			a[i] = Math.max(0, a[i] - b[i]);
		}
	}

	public static int[] multiply(int[] a, int k) {
		int[] rv = new int[a.length];
		for (int i = 0; i < a.length; i++) {
			rv[i] = a[i] * k;
		}
		return rv;
	}

	public static List<Integer> multiply(List<Integer> a, int k) {
		List<Integer> rv = new ArrayList<Integer>();
		for (Integer x : a) {
			rv.add(x * k);
		}
		return rv;
	}

	public static int[] mirror(int[] a) {
		return multiply(a, -1);
	}

	/**
	 * @return running sums that start over at each index in zeroPoints (may be null)
	 */
	public static int[] cumulative(int[] values, int[] zeroPoints) {
		Set<Integer> zeros = new HashSet<Integer>();
		if (zeroPoints != null) {
			zeros.addAll(Arrays.asList(objectify(zeroPoints)));
		}
		int[] rv = new int[values.length];
		int sum = 0;
		for (int i = 0; i < values.length; i++) {
			if (zeros.contains(i)) {
				sum = 0;
			}
			sum += values[i];
			rv[i] = sum;
		}
		return rv;
	}

	public static int[] split(int[][] rows, int column) {
		int[] rv = new int[rows.length];
		for (int i = 0; i < rows.length; i++) {
			rv[i] = rows[i][column];
		}
		return rv;
	}

	public static int[][] transposeMatrix(int[][] m) {
		int[][] rv = new int[m[0].length][m.length];
		for (int i = 0; i < m.length; i++) {
			for (int j = 0; j < m[i].length; j++) {
				rv[j][i] = m[i][j];
			}
		}
		return rv;
	}

	public static int min(int... a) {
		int rv = a[0];
		for (int x : a) {
			rv = Math.min(rv, x);
		}
		return rv;
	}

	public static int min(int[][] a) {
		int rv = min(a[0]);
		for (int[] row : a) {
			rv = Math.min(rv, min(row));
		}
		return rv;
	}

	public static int min2(int... a) {
		return min(a);
	}

	public static int max2(int... a) {
		int rv = a[0];
		for (int x : a) {
			rv = Math.max(rv, x);
		}
		return rv;
	}

	public static boolean sameValues(int[] a) {
		for (int x : a) {
			if (x != a[0]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return (true, a) when a, b and all of rest are equal, else (false, null)
	 */
	public static Pair<Boolean, Integer> integersAreTheSame(int a, int b, int[] rest) {
		int[] all = Arrays.copyOf(rest, rest.length + 2);
		all[rest.length] = a;
		all[rest.length + 1] = b;
		return sameValues(all) ? Pair.create(true, a) : Pair.<Boolean, Integer> create(false, null);
	}

	public static void throwRuntimeExceptionIfNotTheSame(int... a) {
		panicIf("values differ: " + Arrays.toString(a), !sameValues(a));
	}

	// ---------------------------------------------------------------------------------------------------
	// scaling

	public static int[] normalize(int[] a, int m) {
		return normalize(a, m, null);
	}

	/**
	 * @return a new array in proportion to a that sums to m: the floors of each share, and +1 each to places whose share
	 *         had a fraction, in index order, or chosen by random when it is not null
	 */
	public static int[] normalize(int[] a, int m, Random random) {
		long sum = 0;
		for (int x : a) {
			sum += x;
		}
		int[] rv = new int[a.length];
		if (sum == 0) {
			for (int i = 0; i < a.length; i++) {
				rv[i] = m / a.length + (i < m % a.length ? 1 : 0);
			}
			return rv;
		}
		List<Integer> withFraction = new ArrayList<Integer>();
		int shortfall = m;
		for (int i = 0; i < a.length; i++) {
			long share = (long) m * a[i];
			rv[i] = (int) (share / sum);
			shortfall -= rv[i];
			if (share % sum != 0) {
				withFraction.add(i);
			}
		}
		if (random != null) {
			Collections.shuffle(withFraction, random);
		}
		for (int i = 0; i < shortfall; i++) {
			rv[withFraction.get(i)]++;
		}
		return rv;
	}

	// ---------------------------------------------------------------------------------------------------
	// rounding and bounds

	public static int divRoundUp(int a, int b) {
		return -Math.floorDiv(-a, b);
	}

	public static int divRoundDown(int a, int b) {
		return Math.floorDiv(a, b);
	}

	public static long roundUp(long x, long unit) {
		return -Math.floorDiv(-x, unit) * unit;
	}

	public static long roundDown(long x, long unit) {
		return Math.floorDiv(x, unit) * unit;
	}

	public static int clip(int x, int lo, int hi) {
		panicIf(lo + ">" + hi, lo > hi);
		return Math.max(lo, Math.min(x, hi));
	}

	/**
	 * @return whether a lies within fraction * |b| of b
	 */
	public static boolean within(double a, double b, double fraction) {
		return Math.abs(a - b) <= fraction * Math.abs(b);
	}

	public static long abs(long l) {
		return Math.abs(l);
	}

	public static int castToIntWithChecks(long l) {
		panicIf(l + " does not fit in an int", l != (int) l);
		return (int) l;
	}

	// ---------------------------------------------------------------------------------------------------
	// checks

	public static void panicIf(boolean b) {
		panicIf(null, b);
	}

	public static void panicIf(String message, boolean b) {
		if (b) {
			throw new ShowStopper(message);
		}
	}

	public static void panicIfZero(int x) {
		panicIf("zero", x == 0);
	}

	public static void panicIfNotZero(int x) {
		panicIfNotZeroL(x);
	}

	public static void panicIfNotZeroL(long x) {
		panicIf(x + " is not zero", x != 0);
	}

	public static void panicIfLessThanOrEqualToZero(int x) {
		panicIf(x + "<=0", x <= 0);
	}

	public static void panicIfNotWithin(int from, int to, int x) {
		panicIf(String.format("%d not in [%d, %d]", x, from, to), x < from || x > to);
	}

	public static void panicIfNotOneOf(String s, String[] ss) {
		panicIf(s + " is not one of " + Arrays.toString(ss), !Arrays.asList(ss).contains(s));
	}

	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------------------
	// bytes

	/**
	 * @return the index of the first occurrence of pattern in a, or -1
	 */
	public static int findFirst(byte[] a, byte[] pattern) {
		for (int i = 0; i + pattern.length <= a.length; i++) {
			int j = 0;
			while (j < pattern.length && a[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}

	public static String encodeBase64(byte[] a) {
		return Base64.getEncoder().encodeToString(a);
	}

	public static byte[] decodeBase64(String s) {
		return Base64.getDecoder().decode(s);
	}

	/**
	 * Writes the gzip of file from into file to.
	 */
	public static void gzipFile(String from, String to) throws IOException {
		try (InputStream in = new FileInputStream(from); OutputStream out = new GZIPOutputStream(new FileOutputStream(to))) {
			FileUtil.copyStream(in, false, Long.MAX_VALUE, out, false);
		}
	}

	// ---------------------------------------------------------------------------------------------------
	// second of the day

	public static int secondInTheDaysAtUTC(int secondsSinceEpoch) {
		return Math.floorMod(secondsSinceEpoch, SECONDS_IN_A_DAY);
	}

	/**
	 * @return the second of the day, read off a Calendar in the default time zone
	 */
	public static int secondInTheDayHardWayAtLocale(int secondsSinceEpoch) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(TimeUnit.SECONDS.toMillis(secondsSinceEpoch));
		return castToIntWithChecks(TimeUnit.HOURS.toSeconds(c.get(Calendar.HOUR_OF_DAY))
				+ TimeUnit.MINUTES.toSeconds(c.get(Calendar.MINUTE)) + c.get(Calendar.SECOND));
	}

	// ---------------------------------------------------------------------------------------------------
	// sets and random

	/**
	 * @return the smallest element of the set greater than x, or null
	 */
	public static <T extends Comparable<T>> T getImmediatelyGreaterInSet(T x, Set<T> set) {
		T rv = null;
		for (T t : set) {
			if (t.compareTo(x) > 0 && (rv == null || t.compareTo(rv) < 0)) {
				rv = t;
			}
		}
		return rv;
	}

	/**
	 * @return three random non-negative longs that add up to a
	 */
	public static Triad<Long, Long, Long> randomlySplit(long a) {
		long x = ThreadLocalRandom.current().nextLong(a + 1);
		long y = ThreadLocalRandom.current().nextLong(a + 1);
		long lo = Math.min(x, y);
		long hi = Math.max(x, y);
		return new Triad<Long, Long, Long>(lo, hi - lo, a - hi);
	}
}

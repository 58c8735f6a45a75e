/*
 * JUnit 4 tests for the static helpers in mutil.base.Util, plus Holder and JsonProvider. Each test
 * calls one helper with small hand-built inputs and checks the result against literal
 * expectations, or expects a RuntimeException through @Test(expected = ...). The only state shared
 * between tests is the static Logger, which is set once before any test runs; the per-test setUp
 * and tearDown hooks do nothing. Several tests seed Random from the clock, so their inputs change
 * on every run. Some tests only log output or check that no exception escapes, and the date tests
 * depend on the JVM's default time zone.
 */
package mutil.unit_test;

import static mutil.base.Util.addArrays;
import static mutil.base.Util.castToIntWithChecks;
import static mutil.base.Util.cumulative;
import static mutil.base.Util.decodeBase64;
import static mutil.base.Util.encodeBase64;
import static mutil.base.Util.min;
import static mutil.base.Util.objectify;
import static mutil.base.Util.panicIfNotOneOf;
import static mutil.base.Util.panicIfNotWithin;
import static mutil.base.Util.panicIfNotZeroL;
import static mutil.base.Util.randomlySplit;
import static mutil.base.Util.roundDown;
import static mutil.base.Util.toPrimitiveArray;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import mutil.base.Holder;
import mutil.base.Pair;
import mutil.base.Triad;
import mutil.base.Util;
import mutil.json.JsonProvider;

import org.apache.commons.lang3.StringUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Test_Util {

	/**
	 * Shared by every test. It stays null until setUpBeforeClass runs, which JUnit does once
	 * before the first test method. Messages logged at finest are dropped under the default
	 * java.util.logging configuration, which only publishes INFO and above.
	 */
	private static Logger l = null;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		l = Logger.getLogger(Test_Util.class.getName());
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void test_findFirst() {
		byte[] a = { -1, 0, 1, 2, 3, 4, 5, 6 };
		byte[] pattern = { 0 };
		assertEquals(1, Util.findFirst(a, pattern));

		byte[] pattern2 = { 0, 1 };
		assertEquals(1, Util.findFirst(a, pattern2));

		// A pattern equal to the whole array can only match at offset 0.
		byte[] pattern3 = a;
		assertEquals(0, Util.findFirst(a, pattern3));

		byte[] pattern4 = { 6 };
		assertEquals(7, Util.findFirst(a, pattern4));

		byte[] pattern5 = { -2 };
		assertEquals(-1, Util.findFirst(a, pattern5));

		byte[] pattern6 = { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
				2, 2, 2, 2 };
		assertEquals(-1, Util.findFirst(a, pattern6));

		byte[] b = { 0x50, 0x4f, 0x53, 0x54, 0x20, 0x2f, 0x73, 0x64, 0x20,
				0x48, 0x54, 0x54, 0x50, 0x2f, 0x31, 0x2e, 0x31, 0x0d, 0x0a,
				0x55, 0x73, 0x65, 0x72, 0x2d, 0x41, 0x67, 0x65, 0x6e, 0x74,
				0x3a, 0x20, 0x73, 0x64, 0x66, 0x0d, 0x0a, 0x41, 0x63, 0x63,
				0x65, 0x70, 0x74, 0x3a, 0x20, 0x64, 0x66, 0x73, 0x0d, 0x0a,
				0x43, 0x6f, 0x6e, 0x74, 0x65, 0x6e, 0x74, 0x2d, 0x4c, 0x65,
				0x6e, 0x67, 0x74, 0x68, 0x3a, 0x20, 0x32, 0x33, 0x34, 0x0d,
				0x0a, 0x61, 0x61, 0x61, 0x0d, 0x0a, 0x0d, 0x0a };
		// 73 is where the first complete occurrence of this four-byte pattern starts in b. An
		// earlier match of only some of its bytes does not count.
		byte[] patternb = { 0xd, 0xa, 0xd, 0xa };
		assertEquals(73, Util.findFirst(b, patternb));

	}

	@Test
	public void test_substractIfPossible() {
		int[] a = { 1, 2, 3, 4, 5, 6 };
		int[] b = { 3, 3, 3, 3, 3, 3 };
		Util.subtractInPlaceNotBelowZero(a, b);
		int[] EXPECTED = { 0, 0, 0, 1, 2, 3 };
		assertArrayEquals(EXPECTED, a);
	}

	@Test(expected = RuntimeException.class)
	public void test_substractIfPossible_triggerException() {
		int[] a = { 1, 2, 3, 4, 5, 6 };
		// Here b has one more element than a. The expected RuntimeException shows the helper
		// requires equal lengths.
		int[] b = { 3, 3, 3, 3, 3, 3, 3 };
		Util.subtractInPlaceNotBelowZero(a, b);
		int[] EXPECTED = { 0, 0, 0, 1, 2, 3 };
		assertArrayEquals(EXPECTED, a);
	}

	@Test
	public void test_crArrWt3LinearSegments() {
		// The thresholds are the indexes where the next segment starts. Index 0 comes from A (5).
		// Indexes 1-4 come from B, starting at 9 in steps of 2 (9, 11, 13, 15). Indexes 5-9 come
		// from C, starting at 5 in steps of 3 (5 through 17). Each segment restarts at its own
		// base.
		int OVERALL = 10, BASE_A = 5, STEP_A = 1, THRES_A_B = 1, BASE_B = 9,
				STEP_B = 2, THRES_B_C = 5, BASE_C = 5, STEP_C = 3;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 9,
				11, 13, 15, 5, 8, 11, 14, 17,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_crArrWt3LinearSegments2() {
		// Segment A covers indexes 0-1 (5, 6). B covers indexes 2-8 (9 up to 9+2*6=21). C covers
		// only index 9, so STEP_C is never applied and the value is BASE_C itself.
		int OVERALL = 10, BASE_A = 5, STEP_A = 1, THRES_A_B = 2, BASE_B = 9,
				STEP_B = 2, THRES_B_C = 9, BASE_C = 42342, STEP_C = -666;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 6, // a
				9, 11, 13, 15, 17, 19, 21, 42342,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_crArrWt3LinearSegments3() {
		// B holds a single element at index 8, so the Integer.MAX_VALUE step is never added and
		// nothing overflows.
		int OVERALL = 10, BASE_A = 5, STEP_A = 1, THRES_A_B = 8, BASE_B = 9,
				STEP_B = Integer.MAX_VALUE, THRES_B_C = 9, BASE_C = 42342,
				STEP_C = -666;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 6, 7, 8, 9, 10, 11, 12, // a
				9, 42342,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test(expected = RuntimeException.class)
	public void test_crArrWt3LinearSegments_bad_THRES_A_B() {
		// THRES_A_B of 0 would leave segment A empty, and the helper rejects it.
		int OVERALL = 10, BASE_A = 5, STEP_A = 1, THRES_A_B = 0, BASE_B = 9,
				STEP_B = 2, THRES_B_C = 5, BASE_C = 5, STEP_C = 3;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 9,
				11, 13, 15, 5, 8, 11, 14, 17,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test(expected = RuntimeException.class)
	public void test_crArrWt3LinearSegments_bad_THRES_B_C() {
		// Equal thresholds would leave segment B empty, which also throws.
		int OVERALL = 10, BASE_A = 5, STEP_A = 1, THRES_A_B = 3, BASE_B = 9,
				STEP_B = 2, THRES_B_C = 3, BASE_C = 5, STEP_C = 3;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 9,
				11, 13, 15, 5, 8, 11, 14, 17,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test(expected = RuntimeException.class)
	public void test_crArrWt3LinearSegments_bad_THRES_B_C_OVERALL() {
		// THRES_B_C equal to OVERALL would leave segment C empty. Together these three failure
		// tests imply the rule 0 < THRES_A_B < THRES_B_C < OVERALL.
		int OVERALL = 8, BASE_A = 5, STEP_A = 1, THRES_A_B = 3, BASE_B = 9,
				STEP_B = 2, THRES_B_C = 8, BASE_C = 5, STEP_C = 3;

		int[] actual = Util
				.crArrWt3LinearSegments(OVERALL, BASE_A, STEP_A, THRES_A_B,
						BASE_B, STEP_B, THRES_B_C, BASE_C, STEP_C);
		int[] EXPECTED = { 5, 9,
				11, 13, 15, 5, 8, 11, 14, 17,
		};
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_getImmediatelyGreaterInSet_0() {
		Set<Integer> aSet = new HashSet<Integer>();
		aSet.add(34);
		aSet.add(1);
		aSet.add(2);

		// The result is the smallest element strictly greater than the argument. That is why 1,
		// although it is in the set, yields 2 rather than itself.
		assertEquals(new Integer(2),
				Util.getImmediatelyGreaterInSet(Integer.valueOf(1), aSet));
		assertEquals(new Integer(1),
				Util.getImmediatelyGreaterInSet(Integer.valueOf(0), aSet));
		assertEquals(new Integer(34),
				Util.getImmediatelyGreaterInSet(Integer.valueOf(33), aSet));

		// nothing in the set is greater than 34
		assertNull(Util.getImmediatelyGreaterInSet(34, aSet));
	}

	@Test
	public void test_normalize_doesNotBreak() {
		// When i is 1 the array is {0}, whose sum is zero, and j starts at 0, so empty totals are
		// exercised. The test only checks that no exception escapes.
		for (int i = 1; i < 100; ++i) {
			int[] a = new int[i];
			for (int _i = 0; _i < a.length; ++_i)
				a[_i] = _i * 4;
			for (int j = 0; j < 100; ++j) {
				Util.normalize(a, j);
			}

		}
	}

	@Test
	public void test_normalize_reasonable() {
		// The expectations show the result summing to the requested total. {0,0,0,0,1} scaled to i
		// puts all of i on the only nonzero slot.
		int[] a = { 0, 0, 0, 0, 1 };
		int[] b = null;
		for (int i = 0; i < 10000; ++i) {
			b = Util.normalize(a, i);
			int[] expected = { 0, 0, 0, 0, i };
			assertArrayEquals(expected, b);
		}

		int[] a2 = { 2, 2, 2, 2, 4 };
		// {2,2,2,2,4} sums to 12. Scaling to 6 halves every entry exactly, giving {1,1,1,1,2}.
		b = Util.normalize(a2, 6);
		int[] expected2 = { 1, 1, 1, 1, 2 };
		assertArrayEquals(expected2, b);

		b = Util.normalize(a2, 5);
		int[] expected3 = { 1, 1, 1, 1, 1 };
		assertArrayEquals(expected3, b);

		// With a total of 2, the deterministic version gives the two units to the first two slots,
		// even though the last slot holds the largest input.
		b = Util.normalize(a2, 2);
		int[] expected4 = { 1, 1, 0, 0, 0 };
		assertArrayEquals(expected4, b);

		int[] a3 = { 1, 1, 2, 2, 4 }; // sum == 10
		// Halving gives 0.5, 0.5, 1, 1, 2. The expected output awards the remaining unit from the
		// two halves to the first slot only, so the sum is 1+0+1+1+2=5.
		b = Util.normalize(a3, 5);
		int[] expected5 = { 1, 0, 1, 1, 2 }; // sum == 5
		assertArrayEquals(expected5, b);

	}

	/**
	 * Simply make sure the function doesn't break randomly.
	 */
	@Test
	public void test_normalize_randomized_doesNotBreak() {
		// The seed comes from the clock, so each run draws a different random sequence.
		Random r = new Random(System.currentTimeMillis());

		for (int i = 1; i < 1000; ++i) {
			int[] a = new int[i];
			for (int _i = 0; _i < a.length; ++_i)
				a[_i] = _i * 4;
			// j doubles from 2 up to 4096, which gives 12 targets per array size. Results are only
			// logged at finest.
			for (int j = 2; j < 8000; j *= 2) {
				l.finest(i
						+ " "
						+ StringUtils.join(
								Util.objectify(Util.normalize(a, j, r)), ','));
			}
		}

	}

	/**
	 * Make sure the randomized function gives the expected values.
	 */
	@Test
	public void test_normalize_randomized_reasonable() {
		int[] a = { 0, 0, 0, 0, 1 };
		int[] b = null;

		Random r = new Random(System.currentTimeMillis());

		for (int i = 0; i < 100; ++i) {
			b = Util.normalize(a, i, r);
			int[] expected = { 0, 0, 0, 0, i };
			assertArrayEquals(expected, b);
		}

		int[] a2 = { 2, 2, 2, 2, 4 };
		for (int i = 0; i < 100; ++i) {
			// A target of 6 divides exactly, so the random source cannot change the output. The
			// test repeats it 100 times to confirm this.
			b = Util.normalize(a2, 6, r);
			int[] expected2 = { 1, 1, 1, 1, 2 };
			assertArrayEquals(expected2, b);
		}

		/*
		 * Now, repeat that multiple times with m == 2, and make sure multiple
		 * possible values of the output are generated.
		 */
		Set<String> allGeneratedString = new HashSet<String>();

		int REASONABLE_NUM_OF_ITERATIONS_TO_PRODUCE_ALL_POSSIBLE_VALUES = 1000;

		// With a target of 2, the random source chooses where the units land. Ten is the number of
		// ways to pick two of five slots (5*4/2), and the assertion expects every one of them to
		// appear within 1000 draws.
		for (int i = 0; i < REASONABLE_NUM_OF_ITERATIONS_TO_PRODUCE_ALL_POSSIBLE_VALUES; ++i) {
			b = Util.normalize(a2, 2, r);

			String arrS = StringUtils.join(Util.objectify(b), ",");
			allGeneratedString.add(arrS);
		}
		for (String s : allGeneratedString)
			l.info(s);

		int EXPECTED_NUMBER = 10;
		assertEquals(EXPECTED_NUMBER, allGeneratedString.size());
	}

	@Test
	public void test_addArrays_reasonable() {
		// addArrays adds the second array into the first in place. The four arrays put a 1 in
		// disjoint index ranges [0,25), [25,50), [50,75) and [75,100), so a ends as all ones.
		int[] a = new int[100];
		int[] b1 = new int[25];
		int[] b2 = new int[50];
		int[] b3 = new int[75];
		int[] b4 = new int[100];
		for (int i = 0; i < 100; ++i) {
			if (i < 25)
				b1[i]++;
			if (i >= 25 && i < 50)
				b2[i]++;
			if (i >= 50 && i < 75)
				b3[i]++;
			if (i >= 75 && i < 100)
				b4[i]++;
		}

		addArrays(a, b1);
		addArrays(a, b2);
		addArrays(a, b3);
		addArrays(a, b4);

		int[] expected = new int[100];
		for (int i = 0; i < expected.length; ++i) {
			expected[i] = 1;
		}

		assertArrayEquals(expected, a);
	}

	@Test
	public void test_addArrays_not_strict_tops_reasonable() {
		int[] a = new int[100];
		int[] b1 = new int[250];
		int[] b2 = new int[500];
		int[] b3 = new int[750];
		int[] b4 = new int[1000];
		for (int i = 0; i < 100; ++i) {
			if (i < 25)
				b1[i]++;
			if (i >= 25 && i < 50)
				b2[i]++;
			if (i >= 50 && i < 75)
				b3[i]++;
			if (i >= 75 && i < 100)
				b4[i]++;
		}

		addArrays(a, b1, false);
		addArrays(a, b2, false);
		addArrays(a, b3, false);
		addArrays(a, b4, false);

		int[] expected = new int[100];
		for (int i = 0; i < expected.length; ++i) {
			expected[i] = 1;
		}

		assertArrayEquals(expected, a);
	}

	@Test(expected = RuntimeException.class)
	public void test_addArrays_strict_throwsException() {
		int[] a = new int[100];
		int[] b1 = new int[250];
		for (int i = 0; i < 250; ++i) {
			b1[i]++;
		}

		addArrays(a, b1);
	}

	/*
	 * Uniform array -> uniform cumulative array
	 */
	@Test
	public void test_cumulative_reasonable() {
		// cumulative is a running sum: n ones give 1, 2, ..., n. A null zero-point array means the
		// sum never restarts.
		int[] ones = new int[100];
		int[] expected = new int[100];
		for (int i = 0; i < ones.length; ++i) {
			ones[i] = 1;
			expected[i] = i + 1;
		}

		int[] cumul = Util.cumulative(ones, null);
		assertArrayEquals(expected, cumul);
	}

	/**
	 * Uniform array with uniform on and off breaks ->
	 * cumulative array with uniform (on and off breaks!) cumulative uniform on and off periods.
	 * 
	 */
	@Test
	public void test_cumulative_reasonable_withZeroPoints() {
		int[] ones = new int[100];
		// Each zero point restarts the running sum, so index 25 holds 1 again. Each 25-element
		// block therefore reads 1 through 25.
		int[] expected = new int[100];
		for (int i = 0; i < ones.length; ++i) {
			ones[i] = 1;
		}
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 25; ++j) {
				expected[i * 25 + j] = j + 1;
			}
		}

		int[] cumul = Util.cumulative(ones, new int[] { 25, 50, 75 });
		l.finest(StringUtils.join(Util.objectify(cumul), ','));
		assertArrayEquals(expected, cumul);
	}

	@Test
	public void test_cumulative_reasonable_withZeroPointsAtFirstPlaceToo() {
		// A zero point at index 0 changes nothing, because the running sum already starts there.
		int[] ones = new int[100];
		int[] expected = new int[100];
		for (int i = 0; i < ones.length; ++i) {
			ones[i] = 1;
		}
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 25; ++j) {
				expected[i * 25 + j] = j + 1;
			}
		}

		int[] cumul = Util.cumulative(ones, new int[] { 0, 25, 50, 75 });
		l.finest(StringUtils.join(Util.objectify(cumul), ','));
		assertArrayEquals(expected, cumul);
	}

	/**
	 * Adding an extra zero point at index 0 must not change the cumulative
	 * array, for random values and random sets of zero points.
	 */
	@Test
	public void test_cumulative_zerosAtFirstPlaceDontMatter() {
		int EXPERIMENTS = 10000;
		// Records whether any experiment's first set lacked 0. Without at least one such case,
		// both calls would get identical zero points and the comparison would prove nothing.
		boolean atLeastOneSetOfZeroPointsIsDifferent = false;
		int ARRAYSIZE = 100;
		int[] values = new int[ARRAYSIZE];
		Random r = new Random(System.currentTimeMillis());

		for (int i = 0; i < EXPERIMENTS; ++i) {
			/* Generate a random set of values. */
			for (int _i = 0; _i < values.length; ++_i)
				values[_i] = r.nextInt();

			/*
			 * Generate a random list of integers, some, none, or all of which
			 * may or may not be within the array... does not matter... just
			 * adds possibilities...
			 */
			int howManyZeroPoints = r.nextInt(ARRAYSIZE);
			// howManyZeroPoints is drawn from [0,100), and the set drops duplicate indexes. So a
			// set can hold fewer points than drawn, or none at all.
			Set<Integer> zeroPoints = new HashSet<Integer>();
			for (int __i = 0; __i < howManyZeroPoints; ++__i)
				zeroPoints.add(r.nextInt(ARRAYSIZE));

			/*
			 * Generate a second list of zero points, this one with zero in it,
			 * even if it was missing from the first set.
			 */
			Set<Integer> zeroPointsWithOneMoreAtPlaceZero = new HashSet<Integer>(
					zeroPoints);
			// Adding to a HashSet that already contains 0 leaves it unchanged, so only experiments
			// where 0 was missing truly differ.
			zeroPointsWithOneMoreAtPlaceZero.add(0);
			if (!zeroPoints.contains(0)
					&& zeroPointsWithOneMoreAtPlaceZero.contains(0))
				atLeastOneSetOfZeroPointsIsDifferent = true;

			/*
			 * Generate two cumulatives; one with the 0 set, one with a 0+1set.
			 */
			int[] cum1 = cumulative(values,
					toPrimitiveArray(zeroPoints.toArray(new Integer[0])));
			// Both calls use the same values, so any int overflow from r.nextInt() inputs happens
			// identically on both sides and cannot cause a mismatch.
			int[] cum2 = cumulative(
					values,
					toPrimitiveArray(zeroPointsWithOneMoreAtPlaceZero
							.toArray(new Integer[0])));

			/* The two arrays should match! */
			assertArrayEquals(cum1, cum2);
		}

		/*
		 * Make sure, for certainty, that we didn't accidentally just produce
		 * too many of the same test-case.
		 */
		assertTrue(atLeastOneSetOfZeroPointsIsDifferent);
	}

	/*
	 * Length 5, start 3, step 2 gives 3, 5, 7, 9, 11.
	 */
	@Test
	public void test_linearArray() {
		// Each entry is the start plus the step times the index: 3 + 2*4 = 11 at index 4.
		int[] actual = Util.linearArray(5, 3, 2);
		int[] expected = new int[] { 3, 5, 7, 9, 11 };
		assertArrayEquals(expected, actual);

	}

	/*
	 * Trusty split function.
	 */
	@Test
	public void test_split() {
		int[][] a = { { 1, 2 }, { 3, 4 }, { 5, 6 }, { 7, 8 } };
		int[] EXPECTED_A = { 1, 3, 5, 7 };
		int[] EXPECTED_B = { 2, 4, 6, 8 };
		// split takes the given column index from every row. Column 0 of the pairs gives 1, 3, 5,
		// 7.
		int[] actualA = Util.split(a, 0);
		int[] actualB = Util.split(a, 1);
		assertArrayEquals(EXPECTED_A, actualA);
		assertArrayEquals(EXPECTED_B, actualB);
	}

	/*
	 * Make sure the JsonProvider has been properly configured.
	 */
	@Test
	public void test_JsonTriad() {
		Integer COST = 900000;
		String jSon = "{\"a\":[{\"a\":\"mild-wash\",\"b\":0,\"c\":[0,0]}],\"b\":"
				+ String.valueOf(COST) + "}";
		// The anonymous TypeToken subclass keeps the full nested generic type available at
		// runtime, which a plain class literal would erase.
		Type SOLUTION_TYPE = new TypeToken<Pair<List<Triad<String, Integer, List<Integer>>>, Integer>>() {
		}.getType();
		// The JSON keys a and b fill the Pair's fields a and b, and the inner objects fill Triad.
		// Only the integer in b is checked.
		Pair<List<Triad<String, Integer, List<Integer>>>, Integer> solution = JsonProvider
				.fromJson(jSon, SOLUTION_TYPE);

		/*
		 * The barest of tests... but better than nothing...
		 */
		assertEquals(solution.b, COST);
	}

	/*
	 * Add b into a at the given shift.
	 */
	@Test
	public void test_add_1() {
		int[] a = { 1, 2, 3, 4, 5 };
		int shift = 2;
		int[] b = { 1, 2 };
		// add puts b into a starting at index shift: a[2] = 3+1 = 4 and a[3] = 4+2 = 6.
		int[] actual = Util.add(a, shift, b);
		int[] EXPECTED = { 1, 2, 4, 6, 5 };
		assertArrayEquals(EXPECTED, actual);

	}

	/*
	 * At shift 0.
	 */
	@Test
	public void test_add_2() {
		int[] a = { 1, 2, 3, 4, 5 };
		int shift = 0;
		int[] b = { 1, 2 };
		// With shift 0, b lands on the first two slots: 1+1 = 2 and 2+2 = 4.
		int[] actual = Util.add(a, shift, b);
		int[] EXPECTED = { 2, 4, 3, 4, 5 };
		assertArrayEquals(EXPECTED, actual);

	}

	/*
	 * At shift 4, b no longer fits.
	 */
	@Test(expected = RuntimeException.class)
	public void test_add_3() {
		int[] a = { 1, 2, 3, 4, 5 };
		int shift = 4;
		int[] b = { 1, 2 };
		// With shift 4, b would need index 5, which is past a's last index of 4, so a
		// RuntimeException is expected.
		int[] actual = Util.add(a, shift, b);
		int[] EXPECTED = { 1, 2, 4, 6, 5 };
		assertArrayEquals(EXPECTED, actual);

	}

	/*
	 * Safe subtract, pass.
	 */
	@Test
	public void test_subtractInPlace_1() {
		int[] a = { 2, 3, 4, 5, 6, 7, 8 };
		int[] b = { 1, 1, 1, 1, 1, 1, 1 };
		// Every difference is at least 1, so the zero floor never takes effect here.
		Util.subtractInPlaceNotBelowZero(a, b);
		System.out.println(StringUtils.join(Util.objectify(a), ','));
		int[] expecteds = { 1, 2, 3, 4, 5, 6, 7 };
		assertArrayEquals(expecteds, a);

	}

	/*
	 * Safe subtract, fails.
	 */
	@Test(expected = RuntimeException.class)
	public void test_subtractInPlace_2() {
		int[] a = { 2, 3, 4, 5, 6, 7, 8 };
		int[] b = { 1, 1, 1, 1, 1, 1 };
		// b is one element shorter than a. With the earlier test, this shows a length mismatch
		// throws in either direction.
		Util.subtractInPlaceNotBelowZero(a, b);
	}

	/*
	 * Safe subtract, pass.
	 */
	@Test
	public void test_subtract_1() {
		int[] a = { 2, 3, 4, 5, 6, 7, 8 };
		int[] safe_a = { 2, 3, 4, 5, 6, 7, 8 };
		int[] b = { 1, 1, 1, 1, 1, 1, 1 };
		// subtract returns a new array. The second assertion checks that a still equals its
		// untouched copy safe_a.
		int[] actuals = Util.subtract(a, b);
		System.out.println(StringUtils.join(Util.objectify(actuals), ','));
		int[] expecteds = { 1, 2, 3, 4, 5, 6, 7 };
		assertArrayEquals(expecteds, actuals);
		assertArrayEquals(safe_a, a);
	}

	/*
	 * Mirror function.
	 */
	@Test
	public void test_mirror() {
		int[] a = { -1, 1, 2, 3, -6, 0 };
		int[] expected = { 1, -1, -2, -3, 6, 0 };
		// mirror negates every element, and 0 stays 0. Applying it twice gives back the input,
		// which the next line checks.
		int[] actual = Util.mirror(a);
		assertArrayEquals(expected, actual);
		assertArrayEquals(a, Util.mirror(actual));
	}

	@Test
	public void test_within() {
		// The cases fit a difference measured relative to the second argument. For (3, 2) that is
		// |3-2|/2 = 0.5, so 0.5 passes and 0.49999 fails. For (0, 1) it is 1, so 1 and 1.1 pass
		// and 0.9 fails.
		assertTrue(Util.within(3, 2, .5));
		assertTrue(Util.within(3, 2, .5001));
		assertTrue(Util.within(0, 1, 1));
		assertTrue(Util.within(0, 1, 1.1));

		assertFalse(Util.within(0, 1, .9));
		assertFalse(Util.within(3, 2, .49999));
	}

	@Test
	public void test_integersAreTheSame() {
		// The result is (true, value) only when both leading arguments and every array element are
		// equal. Otherwise it is (false, null).
		Pair<Boolean, Integer> result = Util.integersAreTheSame(1, 1, new int[] {
				1, 1, 1, 1, 1 });
		Pair<Boolean, Integer> EXPECTED = Pair.create(true, 1);
		Assert.assertEquals(EXPECTED, result);

		result = Util.integersAreTheSame(1, 1, new int[] { 1, 1, 1, 1, 7 });
		EXPECTED = Pair.create(false, null);
		Assert.assertEquals(EXPECTED, result);

		result = Util.integersAreTheSame(7, 1, new int[] { 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1, 1, 1, 1 });
		EXPECTED = Pair.create(false, null);
		Assert.assertEquals(EXPECTED, result);

		result = Util.integersAreTheSame(2, 2, new int[] { 2, 2, 2, 2, 2, 2, 2,
				2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 });
		EXPECTED = Pair.create(true, 2);
		Assert.assertEquals(EXPECTED, result);

		result = Util.integersAreTheSame(3, 3, new int[] { 2, 2, 2, 2, 2, 2, 2,
				2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 });
		EXPECTED = Pair.create(false, null);
		Assert.assertEquals(EXPECTED, result);

		// The first two arguments already differ (3 vs 2), so the all-2 array does not help.
		result = Util.integersAreTheSame(3, 2, new int[] { 2, 2, 2, 2, 2, 2, 2,
				2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 });
		EXPECTED = Pair.create(false, null);
		Assert.assertEquals(EXPECTED, result);

		// An empty array leaves only the first two arguments to compare. They are equal, so the
		// result is (true, 77).
		result = Util.integersAreTheSame(77, 77, new int[0]);
		EXPECTED = Pair.create(true, 77);
		Assert.assertEquals(EXPECTED, result);
	}

	@Test
	public void test_min() {
		int[] a = { -1, 0, 3, -7, 3, 5, 6 };

		assertEquals(-7, Util.min(a));

		int[][] b = { { -1, 0, 3, -7, 3, 5, 6 }, { -1, -8, 3, -7, 3, 5, 6 },
				{ -1, 0, 3, -7, 3, 9, 6 } };

		// The two-dimensional overload scans every row. The minimum, -8, sits in the middle row.
		assertEquals(-8, Util.min(b));
	}

	@Test
	public void test_clip() {
		// clip(value, low, high) clamps value into [low, high]. For example clip(-3, 1, 10) gives
		// 1 and clip(22, 1, 10) gives 10, and bounds equal to the value are inclusive.
		assertEquals(0, Util.clip(1, 0, 0));
		assertEquals(1, Util.clip(1, 0, 10));
		assertEquals(1, Util.clip(-3, 1, 10));
		assertEquals(10, Util.clip(22, 1, 10));
		assertEquals(5, Util.clip(5, 5, 5));
		assertEquals(4, Util.clip(5, 4, 4));
		assertEquals(5, Util.clip(5, 4, 5));
		assertEquals(5, Util.clip(5, 5, 6));
		assertEquals(5000, Util.clip(234234, 0, 5000));
		assertEquals(10, Util.clip(10, 0, 100));

	}

	@Test(expected = RuntimeException.class)
	public void test_clip_throws_Exception() {
		// A low bound above the high bound (1 > 0) is rejected.
		assertEquals(0, Util.clip(1, 1, 0));
	}

	@Test
	public void test_multiply() {
		int[] a = { 1, 2, 3, 4, 5 };
		int[] EXPECTED = { -1, -2, -3, -4, -5 };
		Assert.assertArrayEquals(EXPECTED, Util.multiply(a, -1));
	}

	@Test
	public void test_multiplyList() {
		List<Integer> a = Arrays.asList(1, 2, 3, 4);
		// The List overload returns a list, so the result is assigned back to a.
		a = Util.multiply(a, 2);
		List<Integer> EXPECTED = Arrays.asList(2, 4, 6, 8);
		Assert.assertArrayEquals(EXPECTED.toArray(new Integer[0]),
				a.toArray(new Integer[0]));
	}

	@Test
	public void test_sameValues() {
		assertTrue(Util.sameValues(new int[] { 2, 2, 2, 2 }));
		// A single element counts as all values being equal.
		assertTrue(Util.sameValues(new int[] { 2 }));

		assertFalse(Util.sameValues(new int[] { 2, 2, 2, 2, 3 }));
		assertFalse(Util.sameValues(new int[] { 2, 2, 2, 3, 2, 2, 2, 2 }));
	}

	@Test(expected = RuntimeException.class)
	public void test_throwRuntimeExceptionIfNotTheSame_first() {
		// Any position that differs from the rest throws: first, middle or last, as the three
		// tests show.
		Util.throwRuntimeExceptionIfNotTheSame(3, 1, 1, 1);
	}

	@Test(expected = RuntimeException.class)
	public void test_throwRuntimeExceptionIfNotTheSame_middle() {
		Util.throwRuntimeExceptionIfNotTheSame(1, 1, 3, 1, 1);
	}

	@Test(expected = RuntimeException.class)
	public void test_throwRuntimeExceptionIfNotTheSame_last() {
		Util.throwRuntimeExceptionIfNotTheSame(1, 1, 1, 2);
	}

	@Test
	public void test_throwRuntimeExceptionIfNotTheSame_ok() {
		Util.throwRuntimeExceptionIfNotTheSame(1, 1, 1, 1);
	}

	@Test
	public void test_throwRuntimeExceptionIfNotTheSame_ok_1_element() {
		// A single argument has nothing to differ from, so it passes.
		Util.throwRuntimeExceptionIfNotTheSame(1);
	}

	@Test
	public void test_panicIfNotWithin() {
		// The argument order is (low, high, value) with both ends inclusive. For example (-10, 1,
		// -10) and (-10, 1, 1) pass.
		panicIfNotWithin(0, 0, 0);
		panicIfNotWithin(0, 1, 0);
		panicIfNotWithin(0, 1, 1);
		panicIfNotWithin(-10, 1, -10);
		panicIfNotWithin(-10, 1, 1);
		panicIfNotWithin(-10, 1, 0);
	}

	@Test(expected = RuntimeException.class)
	public void test_panicIfNotWithin2() {
		// 2 is above the high bound of 1.
		panicIfNotWithin(0, 1, 2);
	}

	@Test(expected = RuntimeException.class)
	public void test_panicIfNotWithin3() {
		// -1 is below the low bound of 0.
		panicIfNotWithin(0, 1, -1);
	}

	@Test
	public void test_max2() {
		// The variadic max2 and min2 scan every argument, so position does not matter. In the last
		// min2 case, -33 sits fourth of seven.
		Assert.assertEquals(3, Util.max2(1, 2, 1, 1, 1, 3));
		Assert.assertEquals(3, Util.max2(-33, 2, 3, 1, 1, 2));
		Assert.assertEquals(3, Util.max2(3, 2, 1, 1, 1, 3));
		Assert.assertEquals(3, Util.max2(3, 2, 1, 3, 1, 3));
	}

	@Test
	public void test_min2() {
		Assert.assertEquals(1, Util.min2(1, 2, 1, 1, 1, 3));
		Assert.assertEquals(-33, Util.min2(-33, 2, 3, 1, 1, 2));
		Assert.assertEquals(1, Util.min2(3, 2, 1, 1, 1, 3));
		Assert.assertEquals(1, Util.min2(3, 2, 1, 3, 1, 3));
		Assert.assertEquals(-33, Util.min2(1, 2, 3, 1, 1, -33));
		Assert.assertEquals(-33, Util.min2(1, 2, 3, -33, 1, 1, 3));
	}

	@Test
	public void test_divRoundUp() {
		// Round up when divisor = 1
		for (int i = 0; i < 600; i += 30) {
			// divRoundUp is ceiling division. For example 3/2 = 1.5 becomes 2, and -5/2 = -2.5
			// becomes -2, not -3.
			Assert.assertEquals(i, Util.divRoundUp(i, 1));
		}

		// Round up when divisor = dividend
		for (int i = 3424; i < 9888; i += 72)
			Assert.assertEquals(1, Util.divRoundUp(i, i));

		// Round up when even divide
		for (int i = 3424; i < 9888; i += 72)
			Assert.assertEquals(i, Util.divRoundUp(i * 2, 2));

		// Round up when even divide
		for (int i = 3424; i < 9888; i += 72)
			Assert.assertEquals(i, Util.divRoundUp(i * 3, 3));

		// Round up when 0 in the numberator.
		Assert.assertEquals(0, Util.divRoundUp(0, 2));

		// Round up by +1
		Assert.assertEquals(1, Util.divRoundUp(1, 2));
		Assert.assertEquals(2, Util.divRoundUp(3, 2));

		// Round up by +1 even with different dividend+numerator
		Assert.assertEquals(2, Util.divRoundUp(4, 2));
		Assert.assertEquals(3, Util.divRoundUp(5, 2));

		// Round up when numerator = 0.
		for (int i = 1; i < 234; ++i) {
			Assert.assertEquals(0, Util.divRoundUp(0, i));
		}
		// Round up to -1 when numerator is just below -divisor.
		for (int i = 2; i < 234; ++i) {
			// For i >= 2, -(i+1)/i lies between -2 and -1, so its ceiling is -1.
			Assert.assertEquals(-1, Util.divRoundUp(-i - 1, i));
		}

		// Round up by -1 even with different dividend+numerator
		Assert.assertEquals(-1, Util.divRoundUp(-3, 2));
		Assert.assertEquals(-1, Util.divRoundUp(-2, 2));
		Assert.assertEquals(-2, Util.divRoundUp(-4, 2));
		Assert.assertEquals(-2, Util.divRoundUp(-5, 2));

		// Zero numerator stays zero
		Assert.assertEquals(0, Util.divRoundUp(0, 2));
		Assert.assertEquals(0, Util.divRoundUp(0, 1));
		Assert.assertEquals(0, Util.divRoundUp(0, 4));

	}

	@Test
	public void test_roundUp() {

		// roundUp(x, m) raises x to the nearest multiple of m at or above it. Any value from 1 to
		// 59 with m = 60 gives 60.
		Assert.assertEquals(1, Util.roundUp(1, 1));

		// Round up when +1
		Assert.assertEquals(2, Util.roundUp(1, 2));

		// Round up when +1
		for (int i = 1; i < 60; ++i)
			Assert.assertEquals(60, Util.roundUp(i, 60));

		for (int i = 1; i < 183; ++i)
			Assert.assertEquals(0, Util.roundUp(0, i));

		// Round up when -1
		Assert.assertEquals(0, Util.roundUp(-1, 60));
		// Rounding goes toward positive infinity for negatives too: -59 goes to 0, and -61 goes to
		// -60.
		Assert.assertEquals(0, Util.roundUp(-59, 60));
		Assert.assertEquals(-60, Util.roundUp(-60, 60));
		Assert.assertEquals(-60, Util.roundUp(-61, 60));

		// Round up using long numbers...
		Assert.assertEquals(20000000000000l,
				Util.roundUp(10000000000001l, 10000000000000l));
		// These long values lie far above the int range, so the long overload is used.
		// 10000000000001 rounded up to a multiple of 30000000000000 gives that multiple itself.
		Assert.assertEquals(30000000000000l,
				Util.roundUp(10000000000001l, 30000000000000l));
	}

	@Test
	public void test_divRoundDown() {

		// divRoundDown is floor division. Java's / truncates, so -1/2 is 0 there, while the
		// expected result here is -1. -3/2 gives -2.
		Assert.assertEquals(0, Util.divRoundDown(0, 1));
		Assert.assertEquals(0, Util.divRoundDown(0, 2));
		Assert.assertEquals(0, Util.divRoundDown(1, 2));
		Assert.assertEquals(1, Util.divRoundDown(2, 2));
		Assert.assertEquals(1, Util.divRoundDown(3, 2));
		Assert.assertEquals(2, Util.divRoundDown(4, 2));

		Assert.assertEquals(-1, Util.divRoundDown(-1, 2));
		Assert.assertEquals(-1, Util.divRoundDown(-2, 2));
		Assert.assertEquals(-2, Util.divRoundDown(-3, 2));
	}

	@Test
	public void test_roundDown() {

		// roundDown lowers x to the nearest multiple of m at or below it. 2001 with m = 1000 gives
		// 2000.
		Assert.assertEquals(1, Util.roundDown(1, 1));
		Assert.assertEquals(0, Util.roundDown(1, 2));
		Assert.assertEquals(2, Util.roundDown(2, 2));

		Assert.assertEquals(0, Util.roundDown(1, 2));
		Assert.assertEquals(0, Util.roundDown(2, 3));
		Assert.assertEquals(0, Util.roundDown(999, 1000));
		Assert.assertEquals(2000, Util.roundDown(2001, 1000));

		for (int i = 1; i < 60; ++i)
			Assert.assertEquals(0, Util.roundDown(i, 60));

		for (int i = 1; i < 183; ++i)
			Assert.assertEquals(0, Util.roundDown(0, i));

		// Negatives round away from zero: -1 and -59 give -60, and -61 gives -120.
		Assert.assertEquals(-60, Util.roundDown(-1, 60));
		Assert.assertEquals(-60, Util.roundDown(-59, 60));
		Assert.assertEquals(-60, Util.roundDown(-60, 60));
		Assert.assertEquals(-120, Util.roundDown(-61, 60));

		// Round down using long numbers...
		Assert.assertEquals(10000000000000l,
				Util.roundDown(10000000000001l, 10000000000000l));
		Assert.assertEquals(20000000000000l,
				Util.roundDown(20000000000000l, 10000000000000l));
		Assert.assertEquals(20000000000000l,
				Util.roundDown(20000000000000l, 20000000000000l));

	}

	@Test
	public void test_thatExtraSecondsDontMatter() {
		new Timestamp(System.currentTimeMillis());
		// Calendar months are zero-based, so the month loop covers February through December.
		// Seconds are set to 0 on each pass.
		GregorianCalendar gc = new GregorianCalendar();
		for (int year = 1970; year < 2020; year += 10) {
			l.info("year=" + year);
			for (int month = 1; month < 12; ++month) {
				for (int date = 1; date < 28; date += 2) {
					for (int hourOfDay = 1; hourOfDay < 24; hourOfDay += 4) {
						for (int minute = 1; minute < 60; minute += 10) {
							gc.set(year, month, date, hourOfDay, minute, 0);
							// toSeconds drops the leftover milliseconds, so the check sees only
							// whole seconds.
							long seconds = TimeUnit.MILLISECONDS
									.toSeconds(gc.getTimeInMillis());
							l.info("seconds=" + seconds);
							// A nonzero remainder modulo 60 seconds throws and fails the test.
							panicIfNotZeroL(seconds
									% TimeUnit.MINUTES.toSeconds(1));
						}
					}
				}
			}
		}
	}

	@Test
	public void test_millisRounding_onMinutes() {
		/*
		 * Start from a whole minute; stepping by whole minutes should keep the
		 * seconds at zero.
		 */
		final long START_MILLIS = roundDown(System.currentTimeMillis(),
				TimeUnit.MINUTES.toMillis(1));
		Calendar c = new GregorianCalendar();
		// Steps one minute at a time over 3000 days, which is 4,320,000 iterations, each logged at
		// INFO.
		for (long millis = START_MILLIS; millis < START_MILLIS
				+ TimeUnit.DAYS.toMillis(3000); millis += TimeUnit.MINUTES
				.toMillis(1)) {
			c.setTimeInMillis(millis);
			// Calendar.HOUR is the 12-hour field. Only the seconds are asserted.
			int hour = c.get(Calendar.HOUR);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);
			l.info(hour + "," + minute + "," + second);
			Assert.assertEquals(0, second);
		}
	}

	
	/**
	 * Randomly-generated milliseconds should be rounded-down to zero seconds.
	 */
	@Test
	public void test_millisRounding_onRandomValues() {
		Random r = new Random(System.currentTimeMillis());
		
		/*
		 * Each value is rounded down to the minute, so the seconds should be
		 * zero.
		 */
		final long START_MILLIS = roundDown(System.currentTimeMillis(),
				TimeUnit.MINUTES.toMillis(1));
		Calendar c = new GregorianCalendar();
		// Each step is 967 times a draw from [0, 562], so it can be 0 (the same millis repeats) or
		// up to 543,454 ms.
		for (long millis = START_MILLIS; millis < START_MILLIS
				+ TimeUnit.DAYS.toMillis(3000); millis += 967*r.nextInt(563)) {
			// Flooring to a whole minute is what should leave the seconds at zero.
			long millis2 = roundDown(millis, TimeUnit.MINUTES.toMillis(1));
			c.setTimeInMillis(millis2);
			int hour = c.get(Calendar.HOUR);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);
			l.info(hour + "," + minute + "," + second);
			Assert.assertEquals(0, second);
		}
	
	}

	
	
	@Test
	public void test_secondInTheDateBasicBasic() {
		Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);

		// The largest possible sum is 23*3600 + 59*60 + 59 = 86,399, which fits in an int. There
		// is no assertion; the value is only logged.
		int secondInTheDay = castToIntWithChecks(TimeUnit.HOURS
				.toSeconds(hour) + TimeUnit.MINUTES.toSeconds(minute)
				+ TimeUnit.SECONDS.toSeconds(second));
		l.info("h:" + hour + ",min:" + minute + ",sec:" + second + ",secInTheDay:" + secondInTheDay);
	}

	@Test
	public void test_secondInTheDayBasic() {
		// Only logs the locale-based second of the day for the first 100 seconds since the epoch.
		for (int i = 0; i < 100; ++i) {
			int a1 = Util.secondInTheDayHardWayAtLocale(i);
			l.info(Integer.toString(a1));
		}
	}

	@Test
	public void test_secondInTheDay() {
		/*
		 * Determine offset information.
		 */
		for (String place : TimeZone.getAvailableIDs()) {
			l.finest(place);
		}
		// This is the JVM's default zone. getRawOffset leaves out any daylight-saving shift.
		TimeZone tz = Calendar.getInstance().getTimeZone();
		l.info("local timezone:" + tz.getDisplayName());
		int offset = tz.getRawOffset();
		l.info("offset=" + offset);

		// Sampling every 9973rd second gives about 215,000 samples. Stopping below
		// Integer.MAX_VALUE - 9973 keeps i += 9973 from overflowing to a negative value.
		int mismatches = 0;
		int samples = 0;
		// every 9973rd second up to Integer.MAX_VALUE: checking all of them took hours
		for (int i = 0; i < Integer.MAX_VALUE - 9973; i += 9973, ++samples) {
			int a1 = Util.secondInTheDaysAtUTC(i);
			int a2 = Util.secondInTheDayHardWayAtLocale(i);
			// Shifts the UTC result by the raw offset in seconds. For example, an offset of
			// 3,600,000 ms adds 3600.
			int a1offset = a1
					+ (int) TimeUnit.MILLISECONDS
							.toSeconds(offset);
			{
				if (a1offset != a2) {
					++mismatches;
				}
			}
		}
		l.info("mismatches:" + mismatches + " out of " + samples);
		float percentage = ((float) mismatches) / ((float) samples);
		l.info("percentage:" + percentage);
		// Up to 1% of the samples may disagree with the locale-based value.
		assertTrue(percentage <= .01);
	}

	
	
	@Test
	public void test_linearArrayAddStepEverySoMany_000() {
		int[] EXPECTED = { 1 };
		// The fourth argument is how many entries share each value before the step is added. With
		// (5, 3, 2, 2), index 4 gets 3 + 2*(4/2) = 7.
		int[] actual = Util.linearArray(1, 1, 1, 1);
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_linearArrayAddStepEverySoMany_001() {
		int[] EXPECTED = { 1, 2 };
		int[] actual = Util.linearArray(2, 1, 1, 1);
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_linearArrayAddStepEverySoMany_002() {
		int[] EXPECTED = { 3, 3, 5, 5 };
		int[] actual = Util.linearArray(4, 3, 2, 2);
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_linearArrayAddStepEverySoMany_003() {
		int[] EXPECTED = { 3, 3, 5, 5, 7 };
		int[] actual = Util.linearArray(5, 3, 2, 2);
		assertArrayEquals(EXPECTED, actual);
	}

	@Test
	public void test_linearArrayAddStepEverySoMany_004() {
		int[] EXPECTED = { 3, 3, 5, 5, 7, 7 };
		int[] actual = Util.linearArray(6, 3, 2, 2);
		assertArrayEquals(EXPECTED, actual);
	}

	
	/* Transpose matrix. */
	@Test
	public void test_transposeMatrix_000() {
		int[][] A = { { 1 }, { 2 } };
		int[][] EXPECTED = { { 1, 2 } };
		// Row i of the result is column i of A, so a 3x4 input becomes 4x3.
		int[][] actual = Util
				.transposeMatrix(A);
		// Compares row by row over the rows of the result.
		for (int i = 0; i < actual.length; ++i)
			assertArrayEquals(EXPECTED[i], actual[i]);
	}

	@Test
	public void test_transposeMatrix_001() {
		int[][] A = { { 1 }, { 2 }, { 3 } };
		int[][] EXPECTED = { { 1, 2, 3 }, };
		int[][] actual = Util
				.transposeMatrix(A);
		for (int i = 0; i < actual.length; ++i)
			assertArrayEquals(EXPECTED[i], actual[i]);
	}

	@Test
	public void test_transposeMatrix_002() {
		int[][] A = { { 1, 2 }, { 2, 4 }, { 3, 6 } };
		int[][] EXPECTED = { { 1, 2, 3 }, { 2, 4, 6 } };
		int[][] actual = Util
				.transposeMatrix(A);
		for (int i = 0; i < actual.length; ++i)
			assertArrayEquals(EXPECTED[i], actual[i]);
	}

	@Test
	public void test_transposeMatrix_003() {
		int[][] A = { { 1, 2, 3, 4 }, { 2, 4, 6, 8 }, { 3, 6, 9, 12 } };
		int[][] EXPECTED = { { 1, 2, 3 }, { 2, 4, 6 }, { 3, 6, 9 },
				{ 4, 8, 12 } };
		int[][] actual = Util
				.transposeMatrix(A);
		for (int i = 0; i < actual.length; ++i)
			assertArrayEquals(EXPECTED[i], actual[i]);
	}

	
	
	/* The gzip function. */
	@Test
	public void test_zip_001() throws Exception {

		final String tempDir = System.getProperty("java.io.tmpdir");
		// Picks regular files in the temp directory that can be read and written, are at least
		// 10000 bytes, and have not been modified in the last two hours.
		String[] files = new File(tempDir)
				.list(new FilenameFilter() {
					// Captured once when the filter is created, so every file is judged against
					// the same instant.
					final long now = System.currentTimeMillis();

					@Override
					public boolean accept(File arg0, String arg1) {
						/*
						 * If I can't write to the file, then this is useless
						 * for the test.
						 */
						File f = new File(arg0, arg1);
						if (f.isDirectory())
							return false;
						if (!f.canRead())
							return false;
						if (!f.canWrite())
							return false;

						/*
						 * Skip zipping of files less than 10K.
						 */
						if (f.length() < 10000)
							return false;

						if (f.lastModified() >= now
								- TimeUnit.HOURS.toMillis(2))
							return false;
						return true;
					}
				});
		// Gzips at most 10 of the matching files. There is no assertion: the test passes unless
		// gzipFile throws.
		for (int i = 0; i < min(files.length, 10); ++i) {
			String from = new File(tempDir, files[i]).getAbsolutePath();
			// The output goes next to the source, under the same name with ".gzip" appended.
			String to = from + ".gzip";
			l.info("proceeding to gzip file: " + from + " into file:" + to);
			Util.gzipFile(from, to);
		}

	}

	
	/**
	 * The common "Holder" used when a value needs to be passed by reference.
	 */
	@Test
	public void test_holder() {
		Boolean b = true;
		// Only the method's own parameter is reassigned. Java passes the reference by value, so b
		// here stays true.
		setToFalse(b);
		assertTrue(b);

		Holder<Boolean> h = new Holder<Boolean>(b);
		assertTrue(h.t);
		
		// The holder object is shared with the method, so set changes what h.t reads afterwards.
		setToFalse(h);
		assertFalse(h.t);
	}

	
	/**
	 * Round trip through Util's Base64 encoding and decoding.
	 */
	@Test
	public void test_base64encodings() {
		// Covers a short array and a 100,000-byte array of random bytes.
		int[] arraylengths = { 100, 100*1000 };
		Random r = new Random(System.currentTimeMillis());
		for( int length : arraylengths ) {
			byte[] A = new byte[length];
			/* The usual random initialization. */
			for( int i  = 0; i < A.length; ++i ) A[i] = (byte)r.nextInt(); 
		
			String s = encodeBase64(A);
			byte[] B = decodeBase64(s);
			// Decoding must restore the exact bytes.
			assertArrayEquals(A,B);

			
			String s2 = encodeBase64(B);
			// Re-encoding the decoded bytes must give the identical string, so the encoding of a
			// given input is fixed.
			assertEquals(s, s2);
			
			// Prints only the 100-byte case, keeping the large one out of the console.
			if( length <= 100 ) {
				System.out.println("A="+StringUtils.join(objectify(A),','));
				System.out.println("B="+StringUtils.join(objectify(B),','));
				System.out.println("s="+s);
				System.out.println("s2="+s2);
			}
		}
	}
	@Test
	public void test_panicIfNotOneOf_001() {
		// Passes when the value equals one of the options exactly, wherever it appears in the
		// array.
		panicIfNotOneOf("names", new String[] { "names" });
		panicIfNotOneOf("names", new String[] { "name", "names", });
		panicIfNotOneOf("names", new String[] { "name", "name3", "names" });
	}
	
	@Test(expected=RuntimeException.class)
	public void test_panicIfNotOneOf_002() {
		// "name" is not equal to "names", so the first call already throws the expected exception.
		panicIfNotOneOf("names", new String[] { "name", });
		panicIfNotOneOf("names", new String[] { "name", "name" });
		panicIfNotOneOf("names", new String[] { "name", "name3", "names222" });
	}
	

	/**
	 * Assigns only the local parameter, which leaves the caller's variable unchanged.
	 */
	private void setToFalse(Boolean b) {
		b = false;
	}
	
	private void setToFalse(Holder<Boolean> b) {
		// Mutates the Holder the caller passed in, so the caller sees the change.
		b.set(false);
	}

	
	@Test
	public void test_randomlySplit() throws InterruptedException {
		for (int i = 0; i < 100; ++i) {
			Thread.sleep(10);
			long a = 1000L;
			// This local l hides the Logger field inside the loop. The three parts a, b and c are
			// only printed, with no assertion.
			Triad<Long,Long,Long> l = randomlySplit(a);
			System.out.println(a + " = " + l.a + " + " + l.b + " + " + l.c);
		}
	}
	
}

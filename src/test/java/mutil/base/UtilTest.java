/*
 * Checks the Util helpers: integer array arithmetic in place and into new arrays, argument checks
 * that throw on input that does not fit, rescaling of counts to a new total, rounding and
 * clipping, and panic helpers. It also covers byte search, Base64 and gzip round trips, the second
 * within a day, and helpers for sets and random splits. The TemporaryFolder rule gives the gzip
 * test fresh files that JUnit deletes afterwards.
 */
package mutil.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void integerArrayArithmetic() {
		int[] a = { 1, 2, 3 };
		// A shorter second array is added into the front of the first: {1,2,3} + {1,1} gives
		// {2,3,3}.
		Util.addArrays(a, new int[] { 1, 1 });
		assertArrayEquals(new int[] { 2, 3, 3 }, a);
		Util.addArrays(a, new int[] { 1, 1, 1, 1 }, false);
		assertArrayEquals(new int[] { 3, 4, 4 }, a);
		// The second array is added in from offset 2: 3+1 and 4+2 give {1,2,4,6,5}.
		assertArrayEquals(new int[] { 1, 2, 4, 6, 5 }, Util.add(new int[] { 1, 2, 3, 4, 5 }, 2, new int[] { 1, 2 }));
		// subtract leaves a as {3,4,4}, as the next step's result shows.
		assertArrayEquals(new int[] { 2, 1, 0 }, Util.subtract(a, new int[] { 1, 3, 4 }));
		// Differences below zero are clamped, so 4 - 5 gives 0 and a becomes {2,0,0}.
		Util.subtractInPlaceNotBelowZero(a, new int[] { 1, 5, 4 });
		assertArrayEquals(new int[] { 2, 0, 0 }, a);
		assertArrayEquals(new int[] { -2, 0, 0 }, Util.mirror(a));
		assertEquals(Arrays.asList(2, 4), Util.multiply(Arrays.asList(1, 2), 2));
		// The expected result restarts the running sum at index 2, and the 9 lies past the end of
		// the array.
		assertArrayEquals(new int[] { 1, 2, 1, 2, 3 }, Util.cumulative(new int[] { 1, 1, 1, 1, 1 }, new int[] { 2, 9 }));
		// The expected array starts at 3 and rises by 2 every second element.
		assertArrayEquals(new int[] { 3, 3, 5, 5, 7 }, Util.linearArray(5, 3, 2, 2));
		assertArrayEquals(new int[] { 5, 9, 11, 13, 15, 5, 8 }, Util.crArrWt3LinearSegments(7, 5, 1, 1, 9, 2, 5, 5, 3));
		int[][] m = { { 1, 2 }, { 3, 4 }, { 5, 6 } };
		// split takes column 1 from each row, and the first row of the transpose is column 0.
		assertArrayEquals(new int[] { 2, 4, 6 }, Util.split(m, 1));
		assertArrayEquals(new int[] { 1, 3, 5 }, Util.transposeMatrix(m)[0]);
		assertEquals(-8, Util.min(new int[][] { { 1, -1 }, { -8, 3 } }));
		assertEquals(-33, Util.min2(1, -33, 3));
		assertEquals(3, Util.max2(-33, 3, 1));
		assertTrue(Util.sameValues(new int[] { 2, 2 }));
		// The pair says whether all the values agree and, if they do, the common value; otherwise
		// the value is null.
		assertEquals(Pair.create(true, 2), Util.integersAreTheSame(2, 2, new int[] { 2 }));
		assertEquals(Pair.create(false, null), Util.integersAreTheSame(2, 2, new int[] { 2, 7 }));
		assertArrayEquals(new int[] { 4, 5 }, Util.toPrimitiveArray(Util.objectify(new int[] { 4, 5 })));
	}

	@Test
	public void arrayCallsRefuseInputThatDoesNotFit() {
		assertThrows(RuntimeException.class, () -> Util.addArrays(new int[1], new int[2]));
		assertThrows(RuntimeException.class, () -> Util.add(new int[5], 4, new int[2]));
		assertThrows(RuntimeException.class, () -> Util.subtract(new int[2], new int[3]));
		assertThrows(RuntimeException.class, () -> Util.subtractInPlaceNotBelowZero(new int[2], new int[1]));
		assertThrows(RuntimeException.class, () -> Util.crArrWt3LinearSegments(8, 5, 1, 3, 9, 2, 8, 5, 3));
		assertThrows(RuntimeException.class, () -> Util.crArrWt3LinearSegments(8, 5, 1, 3, 9, 2, 3, 5, 3));
		assertThrows(RuntimeException.class, () -> Util.throwRuntimeExceptionIfNotTheSame(1, 1, 2));
	}

	@Test
	public void normalizeScalesToTheNewTotal() {
		// {2,2,2,2,4} sums to 12, so a new total of 6 halves each entry.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 2 }, Util.normalize(new int[] { 2, 2, 2, 2, 4 }, 6));
		// With a total of 5 the exact shares are 5/6 and 5/3, and the expected result keeps the
		// sum at 5.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1 }, Util.normalize(new int[] { 2, 2, 2, 2, 4 }, 5));
		assertArrayEquals(new int[] { 1, 1, 0, 0, 0 }, Util.normalize(new int[] { 2, 2, 2, 2, 4 }, 2));
		// Here the shares are 0.5, 0.5, 1, 1 and 2; the two halves become 1 and 0, so the sum
		// stays 5.
		assertArrayEquals(new int[] { 1, 0, 1, 1, 2 }, Util.normalize(new int[] { 1, 1, 2, 2, 4 }, 5));
		// An all-zero input is spread as evenly as possible, and the spare unit goes to the first
		// entry.
		assertArrayEquals(new int[] { 2, 1, 1 }, Util.normalize(new int[] { 0, 0, 0 }, 4));
		// The fixed seed makes the draws repeatable; across 1000 of them each result sums to 2,
		// and 10 different arrays appear.
		Random random = new Random(7);
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 1000; i++) {
			int[] b = Util.normalize(new int[] { 2, 2, 2, 2, 4 }, 2, random);
			assertEquals(2, Arrays.stream(b).sum());
			seen.add(Arrays.toString(b));
		}
		assertEquals(10, seen.size());
	}

	@Test
	public void roundingAndBounds() {
		// divRoundUp rounds toward positive infinity, so -1.5 gives -1 and 2.5 gives 3;
		// divRoundDown turns -1.5 into -2.
		assertEquals(-1, Util.divRoundUp(-3, 2));
		assertEquals(3, Util.divRoundUp(5, 2));
		assertEquals(-2, Util.divRoundDown(-3, 2));
		// roundUp and roundDown move to a multiple of the step toward positive and negative
		// infinity: -61 up to -60, 1 up to 60, -1 down to -60.
		assertEquals(-60, Util.roundUp(-61, 60));
		assertEquals(60, Util.roundUp(1, 60));
		assertEquals(-60, Util.roundDown(-1, 60));
		// Values far beyond the int range round as well.
		assertEquals(20000000000000L, Util.roundDown(20000000000001L, 10000000000000L));
		assertEquals(10, Util.clip(22, 1, 10));
		assertEquals(1, Util.clip(-3, 1, 10));
		// A lower bound above the upper bound throws.
		assertThrows(RuntimeException.class, () -> Util.clip(1, 1, 0));
		// 3 is 2 plus half of 2, so a tolerance of .5 passes at that exact boundary and .49999
		// does not.
		assertTrue(Util.within(3, 2, .5));
		assertFalse(Util.within(3, 2, .49999));
		assertEquals(5L, Util.abs(-5L));
		assertEquals(7, Util.castToIntWithChecks(7L));
		// One past Integer.MAX_VALUE does not fit in an int and is refused.
		assertThrows(RuntimeException.class, () -> Util.castToIntWithChecks(Integer.MAX_VALUE + 1L));
	}

	@Test
	public void panicsAndChecks() {
		Util.panicIf(false);
		Util.panicIfNotWithin(-10, 1, 1);
		Util.panicIfNotOneOf("names", new String[] { "name", "names" });
		// panicIf throws ShowStopper, and the two-argument form uses the string as the exception
		// message.
		assertThrows(ShowStopper.class, () -> Util.panicIf(true));
		assertEquals("why", assertThrows(RuntimeException.class, () -> Util.panicIf("why", true)).getMessage());
		assertThrows(RuntimeException.class, () -> Util.panicIfZero(0));
		assertThrows(RuntimeException.class, () -> Util.panicIfNotZero(1));
		assertThrows(RuntimeException.class, () -> Util.panicIfNotZeroL(1L));
		assertThrows(RuntimeException.class, () -> Util.panicIfLessThanOrEqualToZero(0));
		assertThrows(RuntimeException.class, () -> Util.panicIfNotWithin(0, 1, 2));
		assertThrows(RuntimeException.class, () -> Util.panicIfNotOneOf("names", new String[] { "name" }));
		// A leading minus sign is accepted, but bracketed text is not.
		assertTrue(Util.isInteger("-7"));
		assertFalse(Util.isInteger("[3]"));
	}

	@Test
	public void bytesSearchBase64AndGzip() throws Exception {
		byte[] a = { -1, 0, 1, 2, 3 };
		// findFirst gives the start index of the first match, or -1: {3,4} begins at the last byte
		// but needs one byte more.
		assertEquals(1, Util.findFirst(a, new byte[] { 0, 1 }));
		assertEquals(4, Util.findFirst(a, new byte[] { 3 }));
		assertEquals(-1, Util.findFirst(a, new byte[] { 3, 4 }));
		// Encoding and then decoding gives back the same bytes, negative ones included.
		assertArrayEquals(a, Util.decodeBase64(Util.encodeBase64(a)));
		File from = folder.newFile("from.txt");
		File to = new File(folder.getRoot(), "to.gz");
		Files.write(from.toPath(), "some text to gzip".getBytes(StandardCharsets.UTF_8));
		// The output is read back through the standard GZIP stream to check that the text comes
		// through unchanged.
		Util.gzipFile(from.getPath(), to.getPath());
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(to))) {
			assertEquals("some text to gzip", IOUtils.toString(in, StandardCharsets.UTF_8));
		}
	}

	@Test
	public void secondOfTheDay() {
		// At UTC the second within the day is the seconds mod 86400; the locale form first adds
		// the zone offset at that instant, and floorMod keeps the result in 0..86399.
		int seconds = 1_700_000_000;
		assertEquals(seconds % 86400, Util.secondInTheDaysAtUTC(seconds));
		int offset = TimeZone.getDefault().getOffset(seconds * 1000L) / 1000;
		assertEquals(Math.floorMod(seconds + offset, 86400), Util.secondInTheDayHardWayAtLocale(seconds));
	}

	@Test
	public void setsAndRandomSplits() {
		Set<Integer> set = new HashSet<Integer>(Arrays.asList(34, 1, 2));
		// The result is the smallest member above the argument, or null if there is none: after 1
		// comes 2, after 0 comes 1, after 34 nothing.
		assertEquals(Integer.valueOf(2), Util.getImmediatelyGreaterInSet(1, set));
		assertEquals(Integer.valueOf(1), Util.getImmediatelyGreaterInSet(0, set));
		assertNull(Util.getImmediatelyGreaterInSet(34, set));
		for (int i = 0; i < 100; i++) {
			// Each random split of 1000 gives three non-negative parts that add up to 1000.
			Triad<Long, Long, Long> t = Util.randomlySplit(1000L);
			assertTrue(t.a >= 0 && t.b >= 0 && t.c >= 0);
			assertEquals(1000L, t.a + t.b + t.c);
		}
	}
}

/*
 * Checks the integer series that IntegerSeriesProfile builds from value and step-count pairs. The
 * series moves along LEVEL, LINEAR or BINOMIAL paths, is clipped to a floor and ceiling, and can
 * take seeded noise. Invalid settings must throw, and CircularArray must wrap its index.
 */
package mutil.series;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import mutil.series.IntegerSeriesProfile.PATH_TO_NEXT;

import org.junit.Test;

public class SeriesTest {

	/**
	 * Builds a profile without noise (0 and a null seed); valueLengths alternates a value and the
	 * number of steps it spans.
	 */
	private static IntegerSeriesProfile profile(int floor, int ceiling, PATH_TO_NEXT path, Integer bulge, int... valueLengths) {
		return new IntegerSeriesProfile(floor, ceiling, 0, null, path, bulge, SeriesElement.c(false, valueLengths));
	}

	@Test
	public void levelLinearAndBinomialProfiles() {
		// Worked: (10, 2) and (20, 1) give 10 twice, then 20 once, and the cycle restarts after
		// the last element.
		assertArrayEquals(new int[] { 10, 10, 20, 10, 10, 20 }, profile(0, 100, PATH_TO_NEXT.LEVEL, null, 10, 2, 20, 1).next(6));
		// LINEAR walks from 10 toward the next value 20 over the element's 2 steps: 10, 15, then
		// 20.
		assertArrayEquals(new int[] { 10, 15, 20, 10, 15, 20 }, profile(0, 100, PATH_TO_NEXT.LINEAR, null, 10, 2, 20, 1).next(6));
		// A bulge of 50 bends the path away from a straight line, so values pass the 100 target,
		// reaching 113.
		assertArrayEquals(new int[] { 0, 63, 100, 113, 100, 113, 100, 63 },
				profile(0, 200, PATH_TO_NEXT.BINOMIAL, 50, 0, 4, 100, 4).next(8));
		// With a bulge of 0 the BINOMIAL path is straight: 0 to 100 over 4 steps gives 0, 25, 50,
		// 75.
		assertArrayEquals(new int[] { 0, 25, 50, 75 }, profile(0, 200, PATH_TO_NEXT.BINOMIAL, 0, 0, 4, 100, 4).next(4));
		assertArrayEquals(new int[] { 7, 7, 7 }, IntegerSeriesProfile.crFxd(7).next(3));
	}

	@Test
	public void floorAndCeilingClip() {
		// Worked: the unclipped series 10, 15, 20, 10 becomes 12, 15, 18, 12 under floor 12 and
		// ceiling 18.
		assertArrayEquals(new int[] { 12, 15, 18, 12 }, profile(12, 18, PATH_TO_NEXT.LINEAR, null, 10, 2, 20, 1).next(4));
	}

	@Test
	public void randomnessStaysWithinItsLevelAndFollowsTheSeed() {
		int[] plain = profile(0, 10000, PATH_TO_NEXT.LINEAR, null, 1000, 10, 2000, 10).next(100);
		SeriesElement[] elements = SeriesElement.c(false, new int[] { 1000, 10, 2000, 10 });
		// Noise 20 with seed 3. Two profiles with the same seed must give identical output, every
		// value stays within 100 of the noise-free one, and at least one value differs.
		int[] noisy = new IntegerSeriesProfile(0, 10000, 20, 3, PATH_TO_NEXT.LINEAR, null, elements).next(100);
		int[] again = new IntegerSeriesProfile(0, 10000, 20, 3, PATH_TO_NEXT.LINEAR, null, elements).next(100);
		assertArrayEquals(noisy, again);
		boolean moved = false;
		for (int i = 0; i < plain.length; i++) {
			assertTrue(Math.abs(noisy[i] - plain[i]) <= 100);
			moved |= noisy[i] != plain[i];
		}
		assertTrue(moved);
	}

	@Test
	public void profilesAndElementsRefuseBadSettings() {
		SeriesElement[] elements = SeriesElement.c(false, new int[] { 1, 1 });
		// Each of these throws: floor above ceiling, a third argument of 5 with the range 0 to 4,
		// BINOMIAL without a bulge, and a bulge given to LINEAR.
		assertThrows(RuntimeException.class, () -> new IntegerSeriesProfile(5, 4, 0, null, PATH_TO_NEXT.LEVEL, null, elements));
		assertThrows(RuntimeException.class, () -> new IntegerSeriesProfile(0, 4, 5, null, PATH_TO_NEXT.LEVEL, null, elements));
		assertThrows(RuntimeException.class, () -> new IntegerSeriesProfile(0, 4, 0, null, PATH_TO_NEXT.BINOMIAL, null, elements));
		assertThrows(RuntimeException.class, () -> new IntegerSeriesProfile(0, 4, 0, null, PATH_TO_NEXT.LINEAR, 5, elements));
		// {1, 96} yields one element, while {1, 95} is refused.
		assertEquals(1, SeriesElement.c(new int[] { 1, 96 }).length);
		assertThrows(RuntimeException.class, () -> SeriesElement.c(new int[] { 1, 95 }));
		// An odd-length array and a zero step count are refused.
		assertThrows(RuntimeException.class, () -> SeriesElement.c(false, new int[] { 1 }));
		assertThrows(RuntimeException.class, () -> SeriesElement.c(false, new int[] { 1, 0 }));
		// Index 7 wraps modulo 3 to index 1, giving "b". An empty backing array is refused.
		assertEquals("b", new CircularArray<String>(new String[] { "a", "b", "c" }).get(7));
		assertThrows(RuntimeException.class, () -> new CircularArray<String>(new String[0]));
	}
}

/*
 * Checks the binary search finder over integer and double ranges. The testers say whether a
 * candidate is too low, too high or right, a hint may be tried first, and a cap limits the number
 * of splits.
 */
package mutil.binarysearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BinarySearchTest {

	private static ITester<Integer> ascendingTo(int target) {
		return x -> x < target ? TestResult.TOO_LOW : x > target ? TestResult.TOO_HIGH : TestResult.EXACTLY_RIGHT;
	}

	@Test
	public void findsInAscendingAndDescendingRanges() throws FindAborted {
		assertEquals(Integer.valueOf(37), new BinarySearchFinder<Integer>(0, 100, ascendingTo(37), new IntegerMidwayFinder()).find());
		// This tester reverses the order: a small x gives a large 100 - x and is judged TOO_HIGH,
		// so TOO_HIGH lies at the low end of the range.
		ITester<Integer> descending = x -> 100 - x > 63 ? TestResult.TOO_HIGH : 100 - x < 63 ? TestResult.TOO_LOW
				: TestResult.EXACTLY_RIGHT;
		assertEquals(Integer.valueOf(37), new BinarySearchFinder<Integer>(0, 100, descending, new IntegerMidwayFinder()).find());
		ITester<Double> square = x -> Math.abs(x * x - 2) < 1e-9 ? TestResult.EXACTLY_RIGHT
				: x * x < 2 ? TestResult.TOO_LOW : TestResult.TOO_HIGH;
		assertEquals(Math.sqrt(2), new BinarySearchFinder<Double>(0d, 2d, square, new DoubleMidwayFinder()).find(), 1e-9);
		int big = Integer.MAX_VALUE - 3;
		// The range ends at Integer.MAX_VALUE, where adding both ends would overflow an int, and
		// 40 is the cap on splits.
		assertEquals(Integer.valueOf(big), new BinarySearchFinder<Integer>(big - 100, Integer.MAX_VALUE, ascendingTo(big), new IntegerMidwayFinder(), 40).find());
	}

	@Test
	public void aHintIsTriedFirst() throws FindAborted {
		BinarySearchFinder<Integer> finder = new BinarySearchFinder<Integer>(0, 100, ascendingTo(37), new IntegerMidwayFinder());
		assertEquals(Integer.valueOf(37), finder.find(40));
		// The hint 40 is the first target tried, and since it is too high it becomes the upper
		// bound of the next step.
		assertEquals(Integer.valueOf(40), finder.getTargetAndBoundsProcession().get(0).getTarget());
		assertEquals(Integer.valueOf(40), finder.getTargetAndBoundsProcession().get(1).getHigh());
	}

	@Test
	public void abortsPastMaxNumOfSplitsAndGivesNullOutsideTheRange() throws FindAborted {
		// Two splits cannot narrow 0..1000 down to 377, so the find aborts; a target outside the
		// range gives null, and reversed bounds are refused.
		assertThrows(FindAborted.class, () -> new BinarySearchFinder<Integer>(0, 1000, ascendingTo(377), new IntegerMidwayFinder(), 2).find());
		assertNull(new BinarySearchFinder<Integer>(0, 100, ascendingTo(200), new IntegerMidwayFinder()).find());
		assertThrows(RuntimeException.class, () -> new BinarySearchFinder<Integer>(5, 1, ascendingTo(2), new IntegerMidwayFinder()));
	}
}

/*
 * Exercises the integer range helpers: parsing text into commons-lang Range values, inclusive and
 * exclusive ends of IntegerRange, and membership and constructor checks of ModuloInclusionRange.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.commons.lang3.Range;
import org.junit.Test;

public class IntegerRangesTest {

	@Test
	public void rangesFromText() {
		assertEquals(Range.is(7), IntRangeHelper.fromString("7"));
		assertEquals(Range.is(3), IntRangeHelper.fromString("[3]"));
		assertEquals(Range.between(1, 5), IntRangeHelper.fromString("[1,5]"));
		// An empty lower bound parses to Integer.MIN_VALUE, and an empty upper bound on the next
		// line parses to Integer.MAX_VALUE.
		assertEquals(Range.between(Integer.MIN_VALUE, 5), IntRangeHelper.fromString("[,5]"));
		assertEquals(Range.between(2, Integer.MAX_VALUE), IntRangeHelper.fromString("[2,]"));
		// Round brackets are not accepted as range delimiters.
		assertThrows(IllegalArgumentException.class, () -> IntRangeHelper.fromString("(1,5)"));
	}

	@Test
	public void integerRangeEndsAndModuloRanges() {
		IntegerRange closed = new IntegerRange(1, true, 5, true);
		IntegerRange open = new IntegerRange(1, false, 5, false);
		assertTrue(closed.inRange(1) && closed.inRange(5));
		assertFalse(open.inRange(1) || open.inRange(5));
		assertTrue(open.inRange(2) && open.inRange(4));
		assertEquals("[1~5]", closed.toString());
		ModuloInclusionRange weekdays = new ModuloInclusionRange(7, 1, 6);
		// With modulus 7 and bounds 1 and 6, 8 reduces to 1 and is in range, 13 reduces to 6 and
		// is not, and 14 reduces to 0 and is not.
		assertTrue(weekdays.inRange(8));
		assertFalse(weekdays.inRange(13));
		assertFalse(weekdays.inRange(14));
		// Equal bounds are refused, and so is a bound beyond the modulus.
		assertThrows(IllegalArgumentException.class, () -> new ModuloInclusionRange(7, 7, 7));
		assertThrows(IllegalArgumentException.class, () -> new ModuloInclusionRange(7, 0, 8));
	}
}

/*
 * Checks the compact number formatter, the truncation to trailing digits, the one-decimal ratio,
 * and the first line that the class's main prints.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import mutil.MainOutput;

import org.junit.Test;

public class NumberUnitsTest {

	@Test
	public void numbersWithUnits() {
		assertEquals("999", NumberUnits.units(999));
		// 1242 shows to one decimal with a K suffix, values below 1000 stay plain, and
		// Long.MAX_VALUE gets a word of its own.
		assertEquals("1.2 K", NumberUnits.units(1242));
		assertEquals("-5.3 Mi", NumberUnits.units(-5_300_000));
		assertEquals("4 Bi", NumberUnits.units(4_000_000_001L));
		assertEquals("Gazlns", NumberUnits.units(Long.MAX_VALUE));
		// lsd keeps the last digits that fit the width: 23303 in 4 characters becomes "..." plus
		// 3, or ".." plus 03 with a two-character prefix.
		assertEquals("...3", NumberUnits.lsd(4, 23303));
		assertEquals("..03", NumberUnits.lsd("..", 4, 23303));
		assertEquals("30", NumberUnits.lsd(4, 30));
		// A four-character prefix leaves no room for a digit, so the call throws.
		assertThrows(RuntimeException.class, () -> NumberUnits.lsd("....", 4, 1));
		assertEquals("4.3", NumberUnits.oneDecimal(4300001, 1000000));
		assertEquals("999", NumberUnits.oneDecimal(999999, 1000));
		assertThrows(RuntimeException.class, () -> NumberUnits.oneDecimal(999, 1000));
	}

	@Test
	public void mainPrints() {
		assertEquals("1.2", MainOutput.linesOf(() -> NumberUnits.main(new String[0]))[0]);
	}
}

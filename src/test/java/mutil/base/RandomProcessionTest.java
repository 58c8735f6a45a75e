/*
 * Checks that a procession from 100 to 1,000,000 over 20 steps hands out 20 non-decreasing values
 * below the end, and then refuses a 21st take.
 */
package mutil.base;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomProcessionTest {

	@Test
	public void takesMoveForwardBelowTheEnd() {
		RandomProcession procession = new RandomProcession(100, 1_000_000, 20);
		long last = 100;
		for (int i = 0; i < 20; i++) {
			long take = procession.take();
			assertTrue(take >= last && take < 1_000_000);
			last = take;
		}
		assertTrue(last > 100);
		assertThrows(RuntimeException.class, procession::take);
		// An empty span is refused, and so is a step count of zero.
		assertThrows(RuntimeException.class, () -> new RandomProcession(5, 5, 1));
		assertThrows(RuntimeException.class, () -> new RandomProcession(0, 5, 0));
	}
}

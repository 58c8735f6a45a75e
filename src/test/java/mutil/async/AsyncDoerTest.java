/*
 * Checks that the doer returns a result that comes in time, throws GaveUp when the work runs too
 * long, and lets the work's own exception reach the caller.
 */
package mutil.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AsyncDoerTest {

	@Test
	public void resultInTimeOrGaveUp() throws GaveUp {
		IWork<Integer, Integer> slowSquare = x -> {
			try {
				Thread.sleep(x);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			return x * x;
		};
		assertEquals(Integer.valueOf(100), new AsyncDoer<Integer, Integer>(2000).tryToDoThis(slowSquare, 10));
		// The work sleeps 1000 ms, far past the 50 given to the doer.
		assertThrows(GaveUp.class, () -> new AsyncDoer<Integer, Integer>(50).tryToDoThis(slowSquare, 1000));
		assertThrows(ArithmeticException.class, () -> new AsyncDoer<Integer, Integer>(2000).tryToDoThis(x -> 1 / x, 0));
	}
}

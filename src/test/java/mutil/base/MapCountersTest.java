/*
 * Checks counters that keep an integer per key path at one, two and three key levels. It also
 * checks stuffers that store one value per key path and refuse a second value unless told to
 * overwrite it.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MapCountersTest {

	@Test
	public void countersCountAtEachLevel() {
		// The constructor argument is the starting count: two increments of "a" give 12, and one
		// decrement of the unseen "b" gives 9.
		MapCounter<String> c = new MapCounter<String>(10);
		c.inc("a");
		assertEquals(12, c.inc("a"));
		assertEquals(9, c.dec("b"));
		MapCounter2Level<String, String> c2 = new MapCounter2Level<String, String>();
		c2.inc("a", "x");
		// mod adds its amount to the count, so the 1 from inc plus 4 gives 5 for the pair a, x.
		c2.mod("a", "x", 4);
		c2.inc("a", "y");
		assertEquals(Integer.valueOf(5), c2.getStats().get("a").get("x"));
		assertEquals(2, c2.getStats().get("a").size());
		MapCounter3Level<String, String, String> c3 = new MapCounter3Level<String, String, String>();
		c3.inc("a", "x", "p");
		assertEquals(2, c3.inc("a", "x", "p"));
	}

	@Test
	public void stuffersRefuseASecondValueUnlessAbandoned() throws PreviousValueFound {
		MapStuffer2Level<String, String, Integer> s2 = new MapStuffer2Level<String, String, Integer>();
		s2.stuff("a", "x", 1);
		assertThrows(PreviousValueFound.class, () -> s2.stuff("a", "x", 2));
		s2.stuffWithAbandon("a", "x", 3);
		assertEquals(Integer.valueOf(3), s2.getMap().get("a").get("x"));
		MapStuffer3Level<String, String, String, Integer> s3 = new MapStuffer3Level<String, String, String, Integer>();
		s3.stuff("a", "x", "p", 1);
		assertThrows(PreviousValueFound.class, () -> s3.stuff("a", "x", "p", 2));
		s3.stuffWithAbandon("a", "x", "p", 3);
		assertEquals(Integer.valueOf(3), s3.getMap().get("a").get("x").get("p"));
	}
}

/*
 * Exercises Argcheck's checks through the default handler, which throws IllegalArgumentException
 * with the check's message, then swaps in a handler that records messages instead of throwing.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ArgcheckTest {

	/**
	 * The handler is static state, so it is restored after each test to keep a recording handler
	 * from leaking into later tests.
	 */
	@After
	public void restoreTheDefaultHandler() {
		Argcheck.setHandler(new BasicArgcheckFailHandler());
	}

	@Test
	public void failsThroughTheDefaultHandlerUntilReplaced() {
		Argcheck.istrue(true, "fine");
		Argcheck.isequal("a", "a");
		assertEquals("must be positive", assertThrows(IllegalArgumentException.class, () -> Argcheck.istrue(false, "must be positive")).getMessage());
		assertThrows(IllegalArgumentException.class, () -> Argcheck.notnull(null));
		assertThrows(IllegalArgumentException.class, () -> Argcheck.isequal("a", "b", "differ"));
		assertThrows(IllegalArgumentException.class, () -> Argcheck.isequal(null, "b"));
		assertThrows(IllegalArgumentException.class, () -> Argcheck.notsame("a", "a"));

		List<String> failures = new ArrayList<String>();
		// A null handler is refused with false; a real one is accepted with true.
		assertEquals(false, Argcheck.setHandler(null));
		assertEquals(true, Argcheck.setHandler(failures::add));
		Argcheck.isfalse(true, "recorded");
		Argcheck.isnull("x", "also recorded");
		assertEquals(2, failures.size());
		assertEquals("recorded", failures.get(0));
	}
}

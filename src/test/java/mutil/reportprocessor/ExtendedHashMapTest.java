/*
 * Checks both ExtendedHashMap variants. Each stores a value under an integer key and a name, and
 * finds it by that name in any letter case. Each main method also prints the expected third line.
 */
package mutil.reportprocessor;

import static org.junit.Assert.assertEquals;

import mutil.MainOutput;

import org.junit.Test;

public class ExtendedHashMapTest {

	@Test
	public void namedLookupInBothPackages() {
		ExtendedHashMap m = new ExtendedHashMap();
		m.put(1, "one", "uno");
		assertEquals("uno", m.f("one"));
		assertEquals("uno", m.f("ONE"));
		assertEquals("uno", m.get(1));
		mutil.reportprocessor2.ExtendedHashMap m2 = new mutil.reportprocessor2.ExtendedHashMap();
		m2.put(2, "Two", "dos");
		assertEquals("dos", m2.f("two"));
		assertEquals("dos", m2.get(2));

		// The lambda runs main, and index 2 picks the third of the lines that linesOf returns.
		assertEquals("The integer known as 'one'", MainOutput.linesOf(() -> ExtendedHashMap.main(new String[0]))[2]);
		assertEquals("The integer known as 'one'", MainOutput.linesOf(() -> mutil.reportprocessor2.ExtendedHashMap.main(new String[0]))[2]);
	}
}

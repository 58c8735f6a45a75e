/*
 * Checks that STWrapper passes added attributes to the StringTemplate. Repeated adds under one
 * name build a list, which the template joins with its separator.
 */
package mutil.stringtemplate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.stringtemplate.v4.ST;

public class STWrapperTest {

	@Test
	public void rendersAddedAttributes() {
		STWrapper st = new STWrapper(new ST("Hello <name>, you have <items; separator=\", \">."));
		st.add("name", "Ann");
		st.add("items", "a book");
		st.add("items", "a pen");
		assertEquals("Hello Ann, you have a book, a pen.", st.render());
	}
}

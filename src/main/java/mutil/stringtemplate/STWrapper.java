/*
 * Wraps a StringTemplate and renders it to a String through a NoIndentWriter, so output gets no
 * automatic indentation.
 */
package mutil.stringtemplate;

import java.io.IOException;
import java.io.StringWriter;

import org.stringtemplate.v4.NoIndentWriter;
import org.stringtemplate.v4.ST;

public class STWrapper {
	private ST st;

	public STWrapper(ST _st) {
		st = _st;
	}

	public String render() {
		StringWriter sw = new StringWriter();
		NoIndentWriter w = new NoIndentWriter(sw);
		try {
			st.write(w);
			String result = sw.toString();
			return result;
		} catch (IOException e) {
			// The IOException is turned into an unchecked exception so callers need no throws
			// clause.
			throw new RuntimeException();
		}
	}

	public void add(String name, Object value) {
		this.st.add(name, value);
	}
}

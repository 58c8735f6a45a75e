/*
 * Checks that runs of whitespace collapse to single spaces with the ends trimmed, that the snobber
 * rejects lines holding only whitespace, and what the trimmer's main prints first.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mutil.MainOutput;

import org.junit.Test;

public class TextCleanupTest {

	@Test
	public void blanksAreTrimmedAndBlankLinesSnobbed() {
		assertEquals("a a aa b", BlankRemover.trim("    a  a    aa     b "));
		assertEquals("a b", new WhiteSpaceTrimmer().modify("\ta \t\n b\r\n"));
		assertFalse(new BlankLineSnobber().accept(" \t"));
		assertTrue(new BlankLineSnobber().accept(" x "));
		assertEquals("a a aa b", MainOutput.linesOf(() -> WhiteSpaceTrimmer.main(new String[0]))[0]);
	}
}

/*
 * Writes small UTF-8 files into a temporary folder and checks FileUtil against them: byte and line
 * comparison, digests, folder sizes, filtered line reading, encoding guesses, stream copying and
 * length-prefixed ASCII strings.
 */
package mutil.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file(String name, String content) throws Exception {
		File f = new File(folder.getRoot(), name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void comparingAndFingerprintingFiles() throws Exception {
		File crlf = file("crlf.txt", "our father\r\nwho art\r\n");
		File lf = file("lf.txt", "our father\nwho art\n");
		File cr = file("cr.txt", "our father\rwho art\r");
		File more = file("more.txt", "our father\nwho art\n\n");
		assertTrue(FileUtil.identical(lf, file("lf2.txt", "our father\nwho art\n")));
		// Same lines, different bytes: identical compares raw bytes, identicalLines compares
		// lines, so CR, LF and CRLF all match.
		assertFalse(FileUtil.identical(crlf, lf));
		assertTrue(FileUtil.identicalLines(crlf, lf));
		assertTrue(FileUtil.identicalLines(cr, lf));
		// The extra empty line in more yields a third line, so the lists differ.
		assertFalse(FileUtil.identicalLines(lf, more));
		File abc = file("abc.txt", "abc");
		// Fixed lowercase hex digests of the three bytes abc.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", FileUtil.calculateSHA1(abc));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtil.calculateMD5(abc));
		new File(folder.getRoot(), "sizes/sub").mkdirs();
		file("sizes/x.txt", "123");
		file("sizes/sub/y.txt", "12345");
		// 3 bytes in x.txt plus 5 in sub/y.txt gives 8, showing the recursion into sub.
		assertEquals(8, FileUtil.getFolderSize(new File(folder.getRoot(), "sizes")));
	}

	@Test
	public void readingAndWritingFilesAndStreams() throws Exception {
		File f = file("lines.txt", "  one   two \n\n   \nthree\n");
		assertEquals(Arrays.asList("  one   two ", "", "   ", "three"), FileUtil.readFileAsListOfStrings(f));
		// Trimming runs before filtering, so the all-blank line is reduced and dropped like the
		// empty one, and inner blanks collapse to one.
		assertEquals(Arrays.asList("one two", "three"),
				FileUtil.readFileAsListOfStrings(f, new BlankLineSnobber(), new WhiteSpaceTrimmer(), StandardCharsets.UTF_8));
		File g = new File(folder.getRoot(), "g.txt");
		FileUtil.write(g, "καλημέρα");
		assertEquals("καλημέρα", FileUtil.readFileAsSingleString(g));
		assertEquals(StandardCharsets.UTF_8, FileUtil.guessEncoding(g));
		File latin = new File(folder.getRoot(), "latin.txt");
		FileUtil.writeFile(new byte[] { 'c', 'a', 'f', (byte) 0xe9 }, latin);
		// A lone 0xe9 is not valid UTF-8, so the guess falls back to ISO-8859-1.
		assertEquals(StandardCharsets.ISO_8859_1, FileUtil.guessEncoding(latin));
		assertArrayEquals(new byte[] { 'c', 'a', 'f', (byte) 0xe9 }, FileUtil.getBytesFromFile(latin));

		InputStream in = FileUtil.inputStreamFromListOfStrings(Arrays.asList("a", "b"), "\r\n", StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// False because the input ended long before Long.MAX_VALUE bytes.
		assertFalse(FileUtil.copyStream(in, true, Long.MAX_VALUE, out, true));
		assertEquals("a\r\nb\r\n", out.toString("UTF-8"));
		out = new ByteArrayOutputStream();
		// Stops after 4 of the 10 bytes and reports true since the limit was reached.
		assertTrue(FileUtil.copyStream(new ByteArrayInputStream(new byte[10]), true, 4, out, true));
		assertEquals(4, out.size());
		assertEquals("fox", FileUtil.charArrayToString(FileUtil.stringToCharArray("fox")));
	}

	@Test
	public void sizePrefixedASCIIStrings() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(FileUtil.writeSizeAndASCIIStringToOutputStream("hello", out));
		assertTrue(FileUtil.writeSizeAndASCIIStringToOutputStream("", out));
		// Greek letters take more UTF-8 bytes than chars, so this is not ASCII and by default not
		// written.
		assertFalse(FileUtil.writeSizeAndASCIIStringToOutputStream("λέξη", out));
		int written = out.size();
		assertFalse(FileUtil.writeSizeAndASCIIStringToOutputStream("λέξη", out, false));
		assertEquals(written, out.size());
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals("hello", FileUtil.readSizeAndASCIIStringFromInputStream(in));
		assertEquals("", FileUtil.readSizeAndASCIIStringFromInputStream(in));
		// No Greek string was written, so the third read hits the end and gets null.
		assertNull(FileUtil.readSizeAndASCIIStringFromInputStream(in));

		assertFalse(FileUtil.writeSizeAndASCIIStringToOutputStream("λέξη", out, true));
		InputStream in2 = new ByteArrayInputStream(out.toByteArray());
		FileUtil.readSizeAndASCIIStringFromInputStream(in2);
		FileUtil.readSizeAndASCIIStringFromInputStream(in2);
		// The first two reads consume hello and the empty string; the third finds bytes above 127
		// and throws.
		assertThrows(UnexpectedNonASCIIByte.class, () -> FileUtil.readSizeAndASCIIStringFromInputStream(in2));
	}
}

package mutil.base;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reading, writing, comparing and fingerprinting files and streams.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * @return whether the two files hold the same bytes
	 */
	public static boolean identical(File f1, File f2) throws IOException {
		return Arrays.equals(getBytesFromFile(f1), getBytesFromFile(f2));
	}

	/**
	 * @return whether the two files hold the same lines, whatever the line ends (CR, LF or CRLF)
	 */
	public static boolean identicalLines(File f1, File f2) {
		try {
			return readFileAsListOfStrings(f1, null, null, StandardCharsets.ISO_8859_1)
					.equals(readFileAsListOfStrings(f2, null, null, StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			throw new ExceptionAdapter(e);
		}
	}

	public static String calculateSHA1(File f) {
		return digest(f, "SHA-1");
	}

	public static String calculateMD5(File f) {
		return digest(f, "MD5");
	}

	private static String digest(File f, String algorithm) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(getBytesFromFile(f))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			throw new ExceptionAdapter(e);
		}
	}

	/**
	 * @return the bytes of all files below the folder
	 */
	public static long getFolderSize(File folder) {
		long rv = 0;
		File[] files = folder.listFiles();
		if (files != null) {
			for (File f : files) {
				rv += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return rv;
	}

	public static byte[] getBytesFromFile(File f) throws IOException {
		return Files.readAllBytes(f.toPath());
	}

	public static void writeFile(byte[] bytes, File f) throws IOException {
		Files.write(f.toPath(), bytes);
	}

	public static String readFileAsSingleString(File f) throws IOException {
		return new String(getBytesFromFile(f), StandardCharsets.UTF_8);
	}

	public static void write(File f, String s) throws IOException {
		writeFile(s.getBytes(StandardCharsets.UTF_8), f);
	}

	public static List<String> readFileAsListOfStrings(File f) throws IOException {
		return readFileAsListOfStrings(f, null, null, StandardCharsets.UTF_8);
	}

	/**
	 * @param filter keeps the lines it accepts; null keeps all
	 * @param modifier modifies each line before the filter; null leaves them
	 * @return the file's lines
	 */
	public static List<String> readFileAsListOfStrings(File f, IStringFilter filter, IStringModifier modifier, Charset charset)
			throws IOException {
		List<String> rv = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Files.newInputStream(f.toPath()), charset))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (modifier != null) {
					line = modifier.modify(line);
				}
				if (filter == null || filter.accept(line)) {
					rv.add(line);
				}
			}
		}
		return rv;
	}

	/**
	 * @return UTF-8 when the file's bytes are valid UTF-8, else ISO-8859-1
	 */
	public static Charset guessEncoding(File f) throws IOException {
		try {
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(getBytesFromFile(f)));
			return StandardCharsets.UTF_8;
		} catch (CharacterCodingException e) {
			return StandardCharsets.ISO_8859_1;
		}
	}

	/**
	 * @return a stream of the lines, each followed by lineSeparator
	 */
	public static InputStream inputStreamFromListOfStrings(List<String> strings, String lineSeparator, Charset charset) {
		StringBuilder sb = new StringBuilder();
		for (String s : strings) {
			sb.append(s).append(lineSeparator);
		}
		return new ByteArrayInputStream(sb.toString().getBytes(charset));
	}

	/**
	 * Copies up to maxBytes from in to out, closing each when told.
	 * 
	 * @return true when maxBytes bytes were copied, false when in ended first
	 */
	public static boolean copyStream(InputStream in, boolean closeIn, long maxBytes, OutputStream out, boolean closeOut)
			throws IOException {
		try {
			byte[] buffer = new byte[8192];
			long copied = 0;
			while (copied < maxBytes) {
				int n = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - copied));
				if (n < 0) {
					break;
				}
				out.write(buffer, 0, n);
				copied += n;
			}
			return copied == maxBytes;
		} finally {
			if (closeIn) {
				in.close();
			}
			if (closeOut) {
				out.close();
			}
		}
	}

	public static char[] stringToCharArray(String s) {
		return s.toCharArray();
	}

	public static String charArrayToString(char[] c) {
		return new String(c);
	}

	public static boolean writeSizeAndASCIIStringToOutputStream(String s, OutputStream os) throws IOException {
		return writeSizeAndASCIIStringToOutputStream(s, os, false);
	}

	/**
	 * Writes the string's byte length, then its bytes.
	 * 
	 * @return false when the string is not pure ASCII; it is then written only when writeAnyway
	 */
	public static boolean writeSizeAndASCIIStringToOutputStream(String s, OutputStream os, boolean writeAnyway)
			throws IOException {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		boolean ascii = bytes.length == s.length();
		if (ascii || writeAnyway) {
			new DataOutputStream(os).writeInt(bytes.length);
			os.write(bytes);
		}
		return ascii;
	}

	/**
	 * @return the next string written by writeSizeAndASCIIStringToOutputStream, or null at the end of the stream
	 */
	public static String readSizeAndASCIIStringFromInputStream(InputStream is) throws IOException, UnexpectedNonASCIIByte {
		int first = is.read();
		if (first < 0) {
			return null;
		}
		DataInputStream dis = new DataInputStream(is);
		int size = (first << 24) | (dis.readUnsignedByte() << 16) | (dis.readUnsignedByte() << 8) | dis.readUnsignedByte();
		byte[] bytes = new byte[size];
		dis.readFully(bytes);
		for (byte b : bytes) {
			if (b < 0) {
				throw new UnexpectedNonASCIIByte(String.format("byte 0x%02x", b));
			}
		}
		return new String(bytes, StandardCharsets.US_ASCII);
	}
}

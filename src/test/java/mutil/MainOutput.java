/*
 * Captures what a Runnable prints to System.out and returns it split into lines.
 */
package mutil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: what a class's main prints.
 */
public final class MainOutput {

	private MainOutput() {
	}

	public static String[] linesOf(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured));
		try {
			main.run();
		} finally {
			// Restoring in finally keeps a throwing run from leaving System.out redirected.
			System.setOut(out);
		}
		return captured.toString().split("\\R");
	}
}

package mutil.base;

/**
 * A byte above 127 where only ASCII was expected.
 */
public class UnexpectedNonASCIIByte extends Exception {

	public UnexpectedNonASCIIByte(String message) {
		super(message);
	}
}

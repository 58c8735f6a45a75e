package mutil.base;

/**
 * Argcheck's default handler: a failed check stops the caller with an IllegalArgumentException.
 */
public class BasicArgcheckFailHandler implements IArgcheckFailHandler {

	@Override
	public void handle(String message) {
		throw new IllegalArgumentException(message);
	}
}

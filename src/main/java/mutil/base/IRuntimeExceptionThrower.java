package mutil.base;

/**
 * TODO: Does it discourage throwing RuntimeExceptions or does it encourage too
 * much catching?
 */
public interface IRuntimeExceptionThrower {

	/**
	 * Takes the message for an exception the implementation raises.
	 */
	void throwException(String message);

}

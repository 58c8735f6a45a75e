/*
 * Receives Argcheck failures; the message is null for checks called without one.
 */
package mutil.base;

public interface IArgcheckFailHandler {

	void handle(String message);

}

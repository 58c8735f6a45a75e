package mutil.base;

/**
 * Sniffs lines line by line.
 */
public interface ILineSniffer {

	/**
	 * Receives one line per call; what it keeps is up to the implementation.
	 */
	void sniffLine(String line);

}

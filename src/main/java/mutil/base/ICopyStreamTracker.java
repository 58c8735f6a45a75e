/*
 * Callback that is given a long count of copied bytes.
 */
package mutil.base;

public interface ICopyStreamTracker {

	void track(long bytesCopied);

}

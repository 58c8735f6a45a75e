/*
 * Single-value container with set, get and a presence test.
 */
package mutil.base;

public interface IHolder<T> {

	void set(T object);

	T get();

	boolean isPresent();

}

/*
 * Creates a T from a single key of type V.
 */
package mutil.base;

public interface IFactory<T, V> {

	T create(V key);

}

/*
 * Builds an O from a key, a second argument and a value.
 */
package mutil.base;

public interface IFactory3<O, K, T, V> {

	O create(K key, T t, V value);

}

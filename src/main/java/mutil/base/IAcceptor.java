/*
 * Decides whether to accept a value, given its key and a context.
 */
package mutil.base;

public interface IAcceptor<K, V, L> {

	boolean accept(K key, V object, L context);

}

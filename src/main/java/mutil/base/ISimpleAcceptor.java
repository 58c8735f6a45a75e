/*
 * Yes-or-no test on a single value, with no key or context.
 */
package mutil.base;

public interface ISimpleAcceptor<V> {

	boolean accept(V object);

}

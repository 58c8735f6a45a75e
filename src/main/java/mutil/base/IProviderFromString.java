/*
 * Builds a T from a given string.
 */
package mutil.base;

public interface IProviderFromString<T> {

	T fromString(String s);

}

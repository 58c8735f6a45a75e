/*
 * Maps a value of type T to a long, with no reverse mapping.
 */
package mutil.base;

public interface IOneWayToLong<T> {

	long map(T t);
}

package mutil.base;

/**
 * Very general interface. Is just a marker, a kind of super type.
 */
public interface IAggregator {

}

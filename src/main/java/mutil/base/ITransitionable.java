/*
 * Self-typed state that says whether moving to another state of its own type is allowed.
 */
package mutil.base;

public interface ITransitionable<T extends ITransitionable<T>> {

	boolean isValidTransitionTo( T other );
	
}

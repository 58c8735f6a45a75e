/*
 * Visitor callback that receives each element together with a context value.
 */
package mutil.base;

public interface IVisitorWithContext<T, V> {

	void visit(T visited, V context);
}

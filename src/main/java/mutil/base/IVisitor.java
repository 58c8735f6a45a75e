/*
 * Callback invoked with each visited element of type K.
 */
package mutil.base;

public interface IVisitor<K> {

	void visit(K visited);

}

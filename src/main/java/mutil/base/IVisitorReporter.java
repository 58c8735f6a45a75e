/*
 * Visitor that can also be asked for a V result through report.
 */
package mutil.base;

public interface IVisitorReporter<K, V> {

	void visit(K visited);

	V report();

}

/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class NonDistinctColumnSet extends TableException {
	public NonDistinctColumnSet(String msg) {
		super(msg);
	}
}

/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class TableAlreadyExists extends TableException {
	public TableAlreadyExists(String msg) {
		super(msg);
	}
}

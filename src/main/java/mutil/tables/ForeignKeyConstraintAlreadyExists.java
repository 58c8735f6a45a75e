/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class ForeignKeyConstraintAlreadyExists extends TableException {
	public ForeignKeyConstraintAlreadyExists(String msg) {
		super(msg);
	}
}

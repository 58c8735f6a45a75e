/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class ForeignKeyConstraintException extends TableException {
	public ForeignKeyConstraintException(String msg) {
		super(msg);
	}
}

/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class ForeignKeyTargetTableDoesntExist extends TableException {
	public ForeignKeyTargetTableDoesntExist(String msg) {
		super(msg);
	}
}

/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class FKRemovalNotAllowed extends TableException {
	public FKRemovalNotAllowed(String msg) {
		super(msg);
	}
}

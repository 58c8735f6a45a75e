/*
 * Checked table error whose constructor may take an optional message.
 */
package mutil.tables;

public class DelayedFKConstraintsExist extends TableException {
	public DelayedFKConstraintsExist() {
		super();
	}
	
	public DelayedFKConstraintsExist(String msg) {
		super(msg);
	}
}

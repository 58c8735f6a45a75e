/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class SchemaAlreadySet extends TableException {
	public SchemaAlreadySet(String msg) {
		super(msg);
	}
}

/*
 * Checked table error carrying only a message string.
 */
package mutil.tables;

public class SchemaNotSet extends TableException {
	public SchemaNotSet(String msg) {
		super(msg);
	}
}

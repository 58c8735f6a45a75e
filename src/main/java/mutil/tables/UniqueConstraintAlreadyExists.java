/*
 * Signals a unique constraint repeating an existing name or columns.
 */
package mutil.tables;

public class UniqueConstraintAlreadyExists extends TableException {
    public UniqueConstraintAlreadyExists(String msg) {
        super(msg);
    }
}

/*
 * Signals rows colliding on a unique constraint's projected column values.
 */
package mutil.tables;

public class UniqueConstraintException extends TableException {

    public UniqueConstraintException(String msg) {
        super(msg);
    }    
}

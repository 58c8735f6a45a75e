/*
 * A mutable box holding one value of any type, null included, in a public field.
 */
package mutil.base;

public class Some<T> {
    public T it;

    public Some(T it) {
        this.it = it;
    }
}

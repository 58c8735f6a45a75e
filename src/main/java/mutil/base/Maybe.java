/*
 * Holds either a value or an exception. The two-argument constructor and create throw when both
 * are non-null, while the single-argument constructors leave the other field null. holdsValue
 * depends only on the exception, so a Maybe with both fields null counts as holding a value.
 */
package mutil.base;

/**
 * Union of T | E where at most one of them is non-null.
 */
public class Maybe<T, E extends Exception> {

    private T t;
    private E e;

    public Maybe(T t) {
        this.t = t;
    }

    public Maybe(E e) {
        this.e = e;
    }

    public Maybe(T t, E e) {
        if (t != null && e != null) throw new RuntimeException();
        this.t = t;
        this.e = e;
    }

    public T getValue() {
        return t;
    }

    public E getException() {
        return e;
    }

    /**
     * Returns true whenever the exception is null, even when the value is null too.
     */
    public boolean holdsValue() {
        return e == null;
    }

    public static <T, E extends Exception> Maybe<T, E> create(T t, E e) {
        return new Maybe<>(t, e);
    }

}

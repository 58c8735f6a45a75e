/*
 * Holds one of two alternative values plus a flag telling which side was meant. The accessors
 * return the raw fields, so the unset side reads as null.
 */
package mutil.base;

public class Union<K, T> {
    private final boolean first;
    K k;
    T t;

    public Union(boolean _first, K _k, T _t) {
        // At least one value must be null, so passing both non-null fails; passing both null is
        // allowed.
        if (!(_k == null || _t == null)) {
            throw new IllegalArgumentException();
        }
        this.first = _first;
        this.k = _k;
        this.t = _t;
    }

    /**
     * The Class argument only pins T for type inference.
     */
    public static <K, T> Union<K, T> forA(K _k, Class<T> klass) {
        return new Union<>(true, _k, null);
    }

    public static <K, T> Union<K, T> forB(Class<K> klass, T _t) {
        return new Union<>(false, null, _t);
    }

    public K first() {
        return k;
    }

    public K a() {
        return first();
    }

    public T second() {
        return t;
    }

    public T b() {
        return second();
    }

    public boolean isFirstType() {
        return first;
    }
}

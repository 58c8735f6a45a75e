/*
 * Stores a value P under three keys in nested insertion-ordered maps. The first two levels are
 * created on demand. stuff refuses to replace a non-null value: it puts the old value back and
 * throws PreviousValueFound. stuffWithAbandon overwrites. getMap returns the live structure.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper around LinkedHashMaps.
 */
public class MapStuffer3Level<K, T, V, P> {

    private final LinkedHashMap<K, LinkedHashMap<T, LinkedHashMap<V, P>>> rv = new LinkedHashMap<>();

    /**
     * Returns early when the key is present, so an existing inner map and its contents are never
     * replaced.
     */
    private void ensureKeyExists(final K k) {
        if (rv.containsKey(k)) {
            return;
        }
        final LinkedHashMap<T, LinkedHashMap<V, P>> putResult =
                rv.put(k, new LinkedHashMap<T, LinkedHashMap<V, P>>());
        // This line is reached only when the key was absent, so put returns null; a non-null
        // return throws IllegalStateException.
        if (putResult != null) {
            // This should never happen
            throw new IllegalStateException();
        }
    }

    /**
     * Ensures the first level before it reads from it, so rv.get(k) is never null here.
     */
    private void ensureKeyExists(final K k,final  T t) {
        ensureKeyExists(k);
        LinkedHashMap<T, LinkedHashMap<V, P>> kValue = rv.get(k);
        if (kValue.containsKey(t)) {
            return;
        }
        final LinkedHashMap<V,P> putResult =
                kValue.put(t, new LinkedHashMap<V, P>());
        // The second key was absent, so put must return null; otherwise IllegalStateException is
        // thrown.
        if (putResult != null) {
            // This should never happen
            throw new IllegalStateException();
        }
    }

    public void stuff(final K k, final T t, final V v, final P p) throws PreviousValueFound {
        stuff(k, t, v, p, true);
    }

    public void stuffWithAbandon(final K k, final T t, final V v, final P p) {
        try {
            // With the check off, PreviousValueFound cannot occur; the catch turns it into an
            // unchecked exception so callers need not declare it.
            stuff(k, t, v, p, false);
        } catch (PreviousValueFound e) {   //should never happen
            throw new IllegalStateException(e);
        }
    }

    public void stuff(K k, T t, V v, P p, boolean assertWasNullBefore) throws PreviousValueFound {
        // Only the first two levels are built in advance; the third key is created or replaced by
        // the put below.
        ensureKeyExists(k, t);
        LinkedHashMap<V,P> ktValue = rv.get(k).get(t);
        P oldValue = ktValue.put(v, p);
        if (assertWasNullBefore && oldValue != null) {
            // Restores the previous value before throwing, so a refused stuff leaves the map
            // unchanged; a stored null counts as absent.
            ktValue.put(v, oldValue);
            throw new PreviousValueFound();
        }
    }

    @Override
    public String toString() {
        List<String> ks = new ArrayList<>();
        for (K k : rv.keySet()) {
            ks.add(String.format("L1 key: %s -> %d entries below:", k, rv.get(k).size()));
            for (T t : rv.get(k).keySet()) {
                ks.add(String.format("L1 key: %s, L2 key: %s --> %d entries below:", k, t, rv.get(k).get(t).size()));
                for (V v : rv.get(k).get(t).keySet()) {
                    // Each value is printed with %s under its three keys, after per-level entry
                    // counts.
                    ks.add(String.format("L1 key: %s, L2 key: %s, L3 key: %s --> %s", k, t, v, rv.get(k).get(t).get(v)));
                }
            }
        }
        return StringUtils.join(ks, "\n");
    }

    public LinkedHashMap<K, LinkedHashMap<T, LinkedHashMap<V, P>>> getMap() {
        return rv;
    }

}

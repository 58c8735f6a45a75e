/*
 * Stores values in a two-level insertion-ordered map and creates the inner map on first use of an
 * outer key. stuff refuses to replace a non-null value: it puts the old value back and throws
 * PreviousValueFound. stuffWithAbandon overwrites without checking. getMap hands out the live map.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper around LinkedHashMaps.
 */
public class MapStuffer2Level<K, T, V> {
    private final LinkedHashMap<K, LinkedHashMap<T, V>> rv = new LinkedHashMap<>();

    private void ensureKeyExists(K k) {
        if (!rv.containsKey(k)) {
            rv.put(k, new LinkedHashMap<T, V>());
        }
    }

    public void stuff(K k, T t, V v) throws PreviousValueFound {
        stuff(k, t, v, true);
    }

    public void stuffWithAbandon(K k, T t, V v) {
        try {
            // With the check turned off, PreviousValueFound cannot be thrown; the catch rethrows
            // it unchecked so callers need not declare it.
            stuff(k, t, v, false);
        } catch (PreviousValueFound e) {   //should never happen
            throw new IllegalStateException(e);
        }
    }

    /**
     * stuff(a, b, 1) followed by stuff(a, b, 2) throws, and the value stays 1. A stored null
     * counts as absent and may be overwritten.
     */
    public void stuff(K k, T t, V v, boolean assertWasNullBefore) throws PreviousValueFound {
        ensureKeyExists(k);
        V oldValue = rv.get(k).put(t, v);
        if (assertWasNullBefore && oldValue != null) {
            // Puts the old value back before throwing, so a refused call leaves the map as it was.
            rv.get(k).put(t, oldValue);
            throw new PreviousValueFound();
        }
    }

    @Override
    public String toString() {
        List<String> ks = new ArrayList<>();
        for (K k : rv.keySet()) {
            ks.add(String.format("L1 key: %s -> %d entries below:", k, rv.get(k).size()));
            for (T t : rv.get(k).keySet()) {
                // Values are printed with %s, so any type is accepted, and null prints as "null".
                ks.add(String.format("L1 1 key: %s, L2 2 key: %s --> %s", k, t, rv.get(k).get(t)));
            }
        }
        return StringUtils.join(ks, "\n");
    }

    public LinkedHashMap<K, LinkedHashMap<T, V>> getMap() {
        return rv;
    }
}

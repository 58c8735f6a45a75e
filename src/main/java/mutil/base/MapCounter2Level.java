/*
 * Counts ints under a pair of keys: the outer key selects an insertion-ordered inner map, and the
 * inner key holds the count. inc, dec, mod and touch go through ensureKeyExists(k, t), which
 * creates the inner map and then seeds the inner key with the starting value. set creates only the
 * inner map and then writes the value, so init and zero also work on new pairs. getStats exposes
 * the live nested maps.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Simple wrapper around maps and int counter.
 */
public class MapCounter2Level<K, T> {
    private Map<K, Map<T, Integer>> stats = new LinkedHashMap<>();
    private int startingValue;
    private static final int DEFAULT_STARTING_VALUE = 0;

    public MapCounter2Level() {
        this(DEFAULT_STARTING_VALUE);
    }

    public MapCounter2Level(int startingValue) {
        this.startingValue = startingValue;
    }

    /**
     * Creates only an empty inner map and leaves the inner key for the caller to add.
     */
    private void ensureKeyExists(K k) {
        if (!stats.containsKey(k)) {
            stats.put(k, new LinkedHashMap<T, Integer>());
        }
    }

    private void ensureKeyExists(K k, T t) {
        ensureKeyExists(k);
        if (!stats.get(k).containsKey(t)) {
            stats.get(k).put(t, startingValue);
        }
    }

    public int inc(K k, T t) {
        return mod(k, t, +1);
    }

    public int dec(K k, T t) {
        return mod(k, t, -1);
    }

    public int mod(K k, T t, int delta) {
        ensureKeyExists(k, t);
        Map<T, Integer> m = stats.get(k);
        int newValue = m.get(t) + delta;
        // ensureKeyExists has put both keys in place, so this put replaces an existing value and
        // returns it; a null previous value throws RuntimeException.
        if (m.put(t, newValue) == null) throw new RuntimeException();
        // Puts back the same inner map; the outer key already exists, so this returns the old map
        // and the check passes.
        if (stats.put(k, m) == null) throw new RuntimeException();
        return newValue;
    }

    public void touch(K k, T t) {
        ensureKeyExists(k, t);
    }

    public void zero(K k, T t) {
        set(k, t, 0);
    }

    public void init(K k, T t) {
        set(k, t, startingValue);
    }

    public void set(K k, T t, int v) {
        ensureKeyExists(k);
        stats.get(k).put(t, v);
    }

    public Map<K, Map<T, Integer>> getStats() {
        return stats;
    }

    @Override
    public String toString() {
        List<String> ks = new ArrayList<>();
        for (K k : stats.keySet()) {
            // Writes one summary line per outer key with its entry count, followed by one line per
            // inner key with its count.
            ks.add(String.format("LEVEL 1 key: %s -> %d entries below:", k, stats.get(k).size()));
            for (T t : stats.get(k).keySet()) {
                ks.add(String.format("LEVEL 1 key: %s, LEVEL 2 key: %s --> %d", k, t, stats.get(k).get(t)));
            }
        }
        return StringUtils.join(ks, "\n");
    }

}

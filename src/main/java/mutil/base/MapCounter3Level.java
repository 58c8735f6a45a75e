/*
 * Counts ints under three keys in nested insertion-ordered maps. Missing levels are built top-down
 * by the ensureKeyExists overloads, and the deepest key is seeded with the starting value. inc,
 * dec, mod and touch go through the three-key overload. set builds only the first two levels and
 * then writes the value, so init and zero also work on new triples. getStats returns the live
 * structure.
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
public class MapCounter3Level<K, T, L> {
    private Map<K, Map<T, Map<L, Integer>>> stats = new LinkedHashMap<>();
    private int startingValue;
    private static final int DEFAULT_STARTING_VALUE = 0;

    public MapCounter3Level() {
        this(DEFAULT_STARTING_VALUE);
    }

    public MapCounter3Level(int startingValue) {
        this.startingValue = startingValue;
    }

    private void ensureKeyExists(K k) {
        if (!stats.containsKey(k)) {
            stats.put(k, new LinkedHashMap<T, Map<L, Integer>>());
        }
    }

    private void ensureKeyExists(K k, T t) {
        ensureKeyExists(k);
        if (!stats.get(k).containsKey(t)) {
            stats.get(k).put(t, new LinkedHashMap<L, Integer>());
        }
    }

    /**
     * Builds each missing level in turn and seeds the third key only when it is absent, so
     * existing counts are never reset.
     */
    private void ensureKeyExists(K k, T t, L l) {
        ensureKeyExists(k);
        ensureKeyExists(k, t);
        if (!stats.get(k).get(t).containsKey(l)) {
            stats.get(k).get(t).put(l, startingValue);
        }
    }

    public int inc(K k, T t, L l) {
        return mod(k, t, l, +1);
    }

    public int dec(K k, T t, L l) {
        return mod(k, t, l, -1);
    }

    /**
     * With starting value 0, inc(a, b, c) twice returns 1 and then 2; each call creates whatever
     * part of the path a → b → c is missing.
     */
    public int mod(K k, T t, L l, int delta) {
        ensureKeyExists(k, t, l);
        Map<L, Integer> m = stats.get(k).get(t);
        int newValue = m.get(l) + delta;
        // The third key was ensured just above, so put returns its previous non-null value; a null
        // return throws RuntimeException.
        if (m.put(l, newValue) == null) throw new RuntimeException();
        // Stores the same innermost map under a key that already exists, so the returned old map
        // is non-null.
        if (stats.get(k).put(t, m) == null) throw new RuntimeException();
        return newValue;
    }

    public void touch(K k, T t, L l) {
        ensureKeyExists(k, t, l);
    }

    public void zero(K k, T t, L l) {
        set(k, t, l, 0);
    }

    public void init(K k, T t, L l) {
        set(k, t, l, startingValue);
    }

    /**
     * Ensures only the first two levels; the put then creates or overwrites the third-level entry.
     */
    public void set(K k, T t, L l, int v) {
        ensureKeyExists(k, t);
        stats.get(k).get(t).put(l, v);
    }

    public Map<K, Map<T, Map<L, Integer>>> getStats() {
        return stats;
    }

    @Override
    public String toString() {
        // Output has three nesting levels: entry counts for the first and second keys, then one
        // line per third key with its value.
        List<String> ks = new ArrayList<>();
        for (K k : stats.keySet()) {
            ks.add(String.format("LEVEL 1 key: %s -> %d entries below:", k, stats.get(k).size()));
            for (T t : stats.get(k).keySet()) {
                ks.add(String.format("LEVEL 1 key: %s, LEVEL 2 key: %s --> %d entries below", k, t, stats.get(k).get(t).size()));
                for (L l : stats.get(k).get(t).keySet()) {
                    ks.add(String.format("LEVEL 1 key: %s, LEVEL 2 key: %s, LEVEL 3 key: %s = %d", k, t, l, stats.get(k).get(t).get(l)));
                }
            }
        }
        return StringUtils.join(ks, "\n");
    }

}

/*
 * Keeps an int count for each key in first-seen order, creating a key at the configured starting
 * value when inc, dec, mod or touch first meets it. set, zero and init write directly, without
 * that lazy step. getStats returns the live map, so changes made through it affect this counter.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Simple wrapper around int counter.
 */
public class MapCounter<K> {
    /**
     * Insertion order is kept so toString lists keys in the order they first appeared.
     */
    private Map<K, Integer> stats = new LinkedHashMap<>();
    private int startingValue;
    private static final int DEFAULT_STARTING_VALUE = 0;

    public MapCounter() {
        this(DEFAULT_STARTING_VALUE);
    }

    public MapCounter(int startingValue) {
        this.startingValue = startingValue;
    }

    private void ensureKeyExists(K k) {
        if (!stats.containsKey(k))
            stats.put(k, startingValue);
    }

    public int inc(K k) {
        return mod(k, +1);
    }

    public int dec(K k) {
        return mod(k, -1);
    }

    /**
     * With starting value 5, the first mod(k, -2) creates k at 5 and returns 3; the sum is plain
     * int arithmetic with no overflow check.
     */
    public int mod(K k, int delta) {
        ensureKeyExists(k);
        int newValue = stats.get(k) + delta;
        stats.put(k, newValue);
        return newValue;
    }

    public void touch(K k) {
        ensureKeyExists(k);
    }

    /**
     * zero writes a literal 0, while init writes the starting value; they differ only when that
     * value is not 0.
     */
    public void zero(K k) {
        set(k, 0);
    }

    public void init(K k) {
        set(k, startingValue);
    }

    public void set(K k, int v) {
        stats.put(k, v);
    }

    public Map<K, Integer> getStats() {
        return stats;
    }

    @Override
    public String toString() {
        List<String> ks = new ArrayList<>();
        for (K k : stats.keySet()) {
            ks.add(String.format("%s -> %d", k, stats.get(k)));
        }
        // Yields one "key -> count" line per key, or an empty string when there are no keys.
        return StringUtils.join(ks, "\n");
    }

}

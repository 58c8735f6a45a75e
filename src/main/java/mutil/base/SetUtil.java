/*
 * Set helpers for random subsets of a given size, picking one element, and building an
 * insertion-ordered set that rejects duplicates. randomOne goes through randomSample with size 1
 * and then one. The time-seeded overloads delegate to the ones taking a Random.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class SetUtil {

    private SetUtil() {
    }

    /**
     * build a sample subset of _items of size m, seeded by the current time
     */
    public static <T> Set<T> randomSample(Set<T> _items, int m) {
        long seed = System.currentTimeMillis();
        return randomSample(_items, new Random(seed), m);
    }

    public static <T> Set<T> randomSample(Set<T> _items, Random rnd, int m) {
        // Asking for more items than the set holds is rejected, and the message shows size then m,
        // e.g. "3>5".
        if (_items.size() < m) {
            throw new IllegalArgumentException(String.format("%d>%d", _items.size(), m));
        }
        List<T> items = new ArrayList<>(_items);

        Set<T> res = new HashSet<T>();

        int n = items.size();

        // When more than half must be picked, it instead samples the n - m items to leave out and
        // keeps the rest, e.g. n=10 and m=8 samples 2 to exclude. Then n - m never exceeds n / 2,
        // so the nested call always takes the loop branch.
        if (m > n / 2) {
            Set<T> negativeSet = randomSample(_items, rnd, n - m);
            for (T item : items) {
                if (!negativeSet.contains(item)) {
                    res.add(item);
                }
            }
        } else {
            // Drawing an already chosen item leaves res unchanged, so the loop runs until m
            // distinct items are held. An m of zero or less returns an empty set.
            while (res.size() < m) {
                int randPos = rnd.nextInt(n);
                res.add(items.get(randPos));
            }
        }

        return res;
    }

    public static <T> T one(Set<T> setOfTs) {
        Iterator<T> it = setOfTs.iterator();
        if (it.hasNext()) {
            T t = it.next();
            return t;
        }
        // An empty set yields null.
        return null;
    }

    public static <T> T randomOne(Set<T> setOfTs) {
        long seed = System.currentTimeMillis();
        return randomOne(setOfTs, new Random(seed));
    }

    public static <T> T randomOne(Set<T> setOfTs, Random r) {
        return one(randomSample(setOfTs, r, 1));
    }

    @SafeVarargs
    public static <K> Set<K> set(K... ks) {
        Set<K> rv = new LinkedHashSet<>();
        for (K k : ks) {
            // add returns false for a value already present by equals, which fails the whole call.
            if (!rv.add(k)) {
                throw new IllegalArgumentException("same value encountered");
            }
        }
        return rv;
    }
}

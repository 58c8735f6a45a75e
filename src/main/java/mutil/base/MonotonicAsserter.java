/*
 * Checks a stream of items one call at a time: each item is mapped to a long and compared with the
 * previous item's value under the chosen Direction. The only state is the last item seen and the
 * last pair that failed. The first call always returns true, and every accepted item becomes the
 * next reference point, even when it fails the check.
 */
package mutil.base;

/**
 * helper that given mapper from <T> to long asserts whether t1 t2 t3 ... tn
 * are in 'direction' order.
 *
 */
public class MonotonicAsserter<T> {

    public static enum Direction {
        ASCENDING, STRICTLY_ASCENDING, DESCENDING, STRICTLY_DESCENDING, FLAT;
        /**
         * l1 is the earlier value and l2 the later one. For example, compare(3, 3) is true for
         * ASCENDING and FLAT but false for STRICTLY_ASCENDING.
         */
        public boolean compare(long l1, long l2) {
            switch (this) {
                case ASCENDING:
                    return l2 >= l1;
                case STRICTLY_ASCENDING:
                    return l2 > l1;
                case DESCENDING:
                    return l2 <= l1;
                case STRICTLY_DESCENDING:
                    return l2 < l1;
                case FLAT:
                    return l2==l1;
                default:
                    throw new RuntimeException(toString());
            }
        }
    }

    private final Direction direction;
    private final IOneWayToLong<T> mapper;
    private T lastT;
    private Pair<T,T> lastError;

    public MonotonicAsserter(Direction direction, IOneWayToLong<T> mapper) {
        this.direction = direction;
        this.mapper = mapper;
    }

    public boolean accept(T t) {
        try {
            // Also returns true when the previous item was null, so a null item resets the
            // comparison.
            if (lastT==null) return true;
            long lastTLong = mapper.map(lastT);
            long currentTLong = mapper.map(t);
            boolean rv = direction.compare(lastTLong, currentTLong);
            // Keeps only the most recent failing pair, and a later success does not clear it.
            if (!rv) lastError = Pair.create(lastT,t);
            return rv;
        } finally {
            lastT = t;
        }
    }

    public Pair<T,T> getLastError() {
        return lastError;
    }

}

/*
 * Immutable record of one probed point together with the lower and upper bounds current when it
 * was probed. It also renders one record, or a list of them, as text for diagnostics.
 */
package mutil.binarysearch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TargetAndBounds<T> {

    private final T target;
    private final T low;
    private final T high;

    public TargetAndBounds(T _target, T _low, T _high) {
        this.target = _target;
        this.low = _low;
        this.high = _high;
    }

    public T getTarget() {
        return target;
    }

    public T getLow() {
        return low;
    }

    public T getHigh() {
        return high;
    }

    public static <T> String stringify(TargetAndBounds<T> t) {
        // Builds a format string whose specifier for each slot matches that value's type, then
        // applies it to the values. For example, Integer 5 in [0-10] renders "{5: [0-10]}", while
        // a Double uses %f and shows six decimals, such as 2.500000.
        return String.format(
                String.format("{%s: [%s-%s]}", formatFor(t.getTarget()), formatFor(t.getLow()), formatFor(t.getHigh())),
                t.getTarget(), t.getLow(), t.getHigh()
                );
    }

    /**
     * Integer maps to %d, Double and Float to %f, and anything else, null included, to %s.
     */
    private static String formatFor(Object o) {
        if (o instanceof Integer) {
            return "%d";
        } else if (o instanceof Double) {
            return "%f";
        } else if (o instanceof Float) {
            return "%f";
        } else {
            return "%s";
        }
    }

    public static <T> String stringify(List<TargetAndBounds<T>> ts) {
        List<String> rv = new ArrayList<>();
        for (TargetAndBounds<T> t : ts) {
            rv.add(stringify(t));
        }
        // Entries are separated by ", ", and an empty list gives an empty string.
        return StringUtils.join(rv, ", ");
    }
}

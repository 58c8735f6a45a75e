/*
 * A checked exception that carries a value and the inclusive bounds it missed, with the message "v
 * not in [from, to]". isBelow and isAbove use the int extremes for the bound that does not apply.
 */
package mutil.base;

public class OutOfRange extends Exception {

    private final int fromInclusive;
    private final int toInclusive;
    private final int v;

    public OutOfRange(int _fromInclusive, int _toInclusive, int _v) {
        super(String.format("%d not in [%d, %d]", _v, _fromInclusive, _toInclusive));
        this.fromInclusive = _fromInclusive;
        this.toInclusive = _toInclusive;
        this.v = _v;
    }

    /**
     * isBelow(10, 3) produces the message "3 not in [10, 2147483647]".
     */
    public static OutOfRange isBelow(int _fromInclusive, int _v) {
        return new OutOfRange(_fromInclusive, Integer.MAX_VALUE, _v);
    }

    /**
     * isAbove(5, 9) uses Integer.MIN_VALUE as the lower bound.
     */
    public static OutOfRange isAbove(int _toInclusive, int _v) {
        return new OutOfRange(Integer.MIN_VALUE, _toInclusive, _v);
    }

    public int getFromInclusive() {
        return fromInclusive;
    }

    public int getToInclusive() {
        return toInclusive;
    }

    public int getV() {
        return v;
    }
}

/*
 * Tests whether a number's remainder modulo a fixed modulus lies in the half-open range [from,
 * to), and delegates the bound check to an IntegerRange built inclusive at from and exclusive at
 * to.
 */
package mutil.base;

public class ModuloInclusionRange {

    private int modulo;
    private IntegerRange intRange;

    //range is from <= X < to
    //where X is the tested value % modulo
    public ModuloInclusionRange(int _modulo, int _fromInclusive, int _toExclusive) {
        // from must lie in 0..modulo-1 and to in 1..modulo. For example, modulo 7, from 2 and to 5
        // accept the remainders 2, 3 and 4.
        if (!(_fromInclusive >= 0 && _fromInclusive <= _modulo - 1)) throw new IllegalArgumentException(String.format("[%d-%d-%d]", _modulo, _fromInclusive, _toExclusive));
        if (!(_toExclusive >= 1 && _toExclusive <= _modulo)) throw new IllegalArgumentException(String.format("[%d-%d-%d]", _modulo, _fromInclusive, _toExclusive));
        this.modulo = _modulo;
        this.intRange = new IntegerRange(_fromInclusive, true, _toExclusive, false);
    }

    public boolean inRange(int x) {
        // Java's % keeps the sign of x, so -3 % 7 is -3, not 4.
        int xmodulo = x % this.modulo;
        return this.intRange.inRange(xmodulo);
    }
}

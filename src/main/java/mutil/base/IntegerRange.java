/*
 * Immutable integer interval whose two ends are each open or closed. It offers a membership test,
 * value-based equality and output in bracket notation.
 */
package mutil.base;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class IntegerRange {

	private final int from;

	private final boolean fromInclusive;

	private final int to;

	private final boolean toInclusive;

	public IntegerRange(int _from, boolean _fromInclusive, int _to, boolean _toInclusive) {
		from = _from;

		fromInclusive = _fromInclusive;

		to = _to;

		toInclusive = _toInclusive;
	}

	public int getFrom() {
		return from;
	}

	public boolean isFromInclusive() {
		return fromInclusive;
	}

	public int getTo() {
		return to;
	}

	public boolean isToInclusive() {
		return toInclusive;
	}

	/**
	 * Each bound is checked on its own, so when from exceeds to, no x passes. Example: [1,3)
	 * accepts 1 and 2 but rejects 3, because x >= to fails an open upper end.
	 */
	public boolean inRange(int x) {

		if (fromInclusive) {
			if (x < from) {
				return false;
			}
		}
		else {
			if (x <= from) {
				return false;
			}
		}

		if (toInclusive) {
			if (x > to) {
				return false;
			}
		}
		else {
			if (x >= to) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {

		// Uses the same four fields that equals compares, so equal ranges get equal hash codes.
		int rv = new HashCodeBuilder(53, 7).append(from).append(fromInclusive).append(to).append(toInclusive).toHashCode();

		return rv;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof IntegerRange)) {
			return false;
		}

		IntegerRange objT = (IntegerRange) obj;

		boolean rv = new EqualsBuilder()
				.append(from, objT.getFrom())
				.append(fromInclusive, objT.isFromInclusive())
				.append(to, objT.getTo())
				.append(toInclusive, objT.isToInclusive())
				.isEquals();

		return rv;
	}

	@Override
	public String toString() {
		return toString("");
	}

	/**
	 * The suffix follows each bound: toString("ms") on [1,5) gives "[1ms~5ms)". toString() passes
	 * an empty suffix.
	 */
	public String toString(String suffix) {
		return String.format("%s%s%s~%s%s%s",
				fromInclusive ? "[" : "(", from, suffix,
				to, suffix,
				toInclusive ? "]" : ")");
	}

}

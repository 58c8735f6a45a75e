package mutil.base;

/**
 * Values on the way from one point to the next, offset steps of distance along.
 */
public final class Interpolations {

	private Interpolations() {
	}

	public static int linear(int from, int to, int distance, int offset) {
		return from + (to - from) * offset / distance;
	}

	/**
	 * A parabola from 'from' towards 'to' that halfway lies bulgePercentage percent of |to - from| off the straight line.
	 */
	public static int polynomial(int from, int to, int distance, int bulgePercentage, int offset) {
		double x = (double) offset / distance;
		double bulge = bulgePercentage / 100d * Math.abs(to - from);
		return (int) Math.round(from + (to - from) * x + 4 * bulge * x * (1 - x));
	}
}

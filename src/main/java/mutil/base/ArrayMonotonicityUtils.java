/*
 * Classifies how integer arrays change between neighbouring elements. The 1D form scans adjacent
 * pairs. The 2D form scans down columns (i) and along rows (j) separately and returns one
 * classification per direction as a Pair. Each direction keeps a strict flag, cleared by any equal
 * or opposite step, and a tri-state Boolean "occasional" flag, set by the first step in that
 * direction and forced false by any opposite step. The two overloads test the categories in
 * different orders, so cases that fit several categories are resolved differently.
 */
package mutil.base;

/**
 * Looking at monotonicity of arrays of numbers.
 */
public class ArrayMonotonicityUtils {

	/**
	 * OCCASIONALY_* means steps in only one direction with at least one equal step. NONE covers
	 * both mixed steps and arrays whose neighbours are all equal.
	 */
	public enum Monotonicity {

		NONE,
		STRICTLY_DECREASING,
		OCCASIONALY_DECREASING,
		OCCASIONALY_INCREASING,
		STRICTLY_INCREASING,

		;
	}

	/**
	 * Arrays of length 0 or 1 have no steps, so both strict flags stay true and
	 * STRICTLY_DECREASING wins because it is tested first. Example [1,2,2,3]: the equal step
	 * clears both strict flags, occasionalyIncreasing becomes true and occasionalyDecreasing
	 * false, giving OCCASIONALY_INCREASING. Example [3,1,2]: the decrease pins
	 * occasionalyIncreasing to false and the later increase pins occasionalyDecreasing to false,
	 * giving NONE.
	 */
	public static Monotonicity pronounceMonotonicity(int[] matrix) {
		boolean strictlyIncreasing = true;
		// Null means no increase has been seen yet. Once a decrease sets it to false, the ternary
		// below keeps it false for good.
		Boolean occasionalyIncreasing = null;
		boolean strictlyDecreasing = true;
		Boolean occasionalyDecreasing = null;

		for (int i = 0; i < matrix.length; i++) {
			if (i > 0) {
				if (matrix[i] > matrix[i - 1]) {
					// Increasing
					strictlyDecreasing = false;
					occasionalyDecreasing = false;
					occasionalyIncreasing = (occasionalyIncreasing == null) ? true : occasionalyIncreasing;
				}
			}
			if (i > 0) {
				if (matrix[i] == matrix[i - 1]) {
					// Neither increasing nor decreasing
					strictlyDecreasing = false;
					strictlyIncreasing = false;
				}
			}
			if (i > 0) {
				if (matrix[i] < matrix[i - 1]) {
					// Decreasing
					strictlyIncreasing = false;
					occasionalyIncreasing = false;
					occasionalyDecreasing = (occasionalyDecreasing == null) ? true : occasionalyDecreasing;
				}
			}
		}

		if (strictlyDecreasing) {
			return Monotonicity.STRICTLY_DECREASING;
		}
		else if ((occasionalyDecreasing != null) && occasionalyDecreasing) {
			return Monotonicity.OCCASIONALY_DECREASING;
		}
		else if (strictlyIncreasing) {
			return Monotonicity.STRICTLY_INCREASING;
		}
		else if ((occasionalyIncreasing != null) && occasionalyIncreasing) {
			return Monotonicity.OCCASIONALY_INCREASING;
		}
		else {
			return Monotonicity.NONE;
		}
	}

	/**
	 * Each cell is compared with the cell above it (i direction) and the cell to its left (j
	 * direction). Each row is walked by its own length, so a row longer than the row before it
	 * reads past that row's end and throws ArrayIndexOutOfBoundsException.
	 */
	public static Pair<Monotonicity, Monotonicity> pronounceMonotonicity(int[][] matrix) {
		boolean iStrictlyIncreasing = true;
		Boolean iOccasionalyIncreasing = null;
		boolean iStrictlyDecreasing = true;
		Boolean iOccasionalyDecreasing = null;
		boolean jStrictlyIncreasing = true;
		Boolean jOccasionalyIncreasing = null;
		boolean jStrictlyDecreasing = true;
		Boolean jOccasionalyDecreasing = null;

		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				if (i > 0) {
					if (matrix[i][j] > matrix[i - 1][j]) {
						// Increasing
						iStrictlyDecreasing = false;
						iOccasionalyDecreasing = false;
						iOccasionalyIncreasing = (iOccasionalyIncreasing == null) ? true : iOccasionalyIncreasing;
					}
				}
				if (i > 0) {
					if (matrix[i][j] == matrix[i - 1][j]) {
						// Neither increasing nor decreasing
						iStrictlyDecreasing = false;
						iStrictlyIncreasing = false;
					}
				}
				if (i > 0) {
					if (matrix[i][j] < matrix[i - 1][j]) {
						// Decreasing
						iStrictlyIncreasing = false;
						iOccasionalyIncreasing = false;
						iOccasionalyDecreasing = (iOccasionalyDecreasing == null) ? true : iOccasionalyDecreasing;
					}
				}

				if (j > 0) {
					if (matrix[i][j] > matrix[i][j - 1]) {
						// Increasing
						jStrictlyDecreasing = false;
						jOccasionalyDecreasing = false;
						jOccasionalyIncreasing = (jOccasionalyIncreasing == null) ? true : jOccasionalyIncreasing;
					}
				}
				if (j > 0) {
					if (matrix[i][j] == matrix[i][j - 1]) {
						// Neither increasing nor decreasing
						jStrictlyDecreasing = false;
						jStrictlyIncreasing = false;
					}
				}
				if (j > 0) {
					if (matrix[i][j] < matrix[i][j - 1]) {
						// Decreasing
						jStrictlyIncreasing = false;
						jOccasionalyIncreasing = false;
						jOccasionalyDecreasing = (jOccasionalyDecreasing == null) ? true : jOccasionalyDecreasing;
					}
				}
			}
		}

		// Increasing categories are tested before decreasing ones here, the reverse of the 1D
		// overload. So a single-row matrix, whose i direction has no steps, reports
		// STRICTLY_INCREASING for i, while a one-element 1D array reports STRICTLY_DECREASING.
		Monotonicity iMonotonicity = Monotonicity.NONE;
		Monotonicity jMonotonicity = Monotonicity.NONE;
		if (iStrictlyIncreasing) {
			iMonotonicity = Monotonicity.STRICTLY_INCREASING;
		}
		else if ((iOccasionalyIncreasing != null) && iOccasionalyIncreasing) {
			iMonotonicity = Monotonicity.OCCASIONALY_INCREASING;
		}
		else if (iStrictlyDecreasing) {
			iMonotonicity = Monotonicity.STRICTLY_DECREASING;
		}
		else if ((iOccasionalyDecreasing != null) && iOccasionalyDecreasing) {
			iMonotonicity = Monotonicity.OCCASIONALY_DECREASING;
		}

		if (jStrictlyIncreasing) {
			jMonotonicity = Monotonicity.STRICTLY_INCREASING;
		}
		else if ((jOccasionalyIncreasing != null) && jOccasionalyIncreasing) {
			jMonotonicity = Monotonicity.OCCASIONALY_INCREASING;
		}
		else if (jStrictlyDecreasing) {
			jMonotonicity = Monotonicity.STRICTLY_DECREASING;
		}
		else if ((jOccasionalyDecreasing != null) && jOccasionalyDecreasing) {
			jMonotonicity = Monotonicity.OCCASIONALY_DECREASING;
		}

		// The first element is the column (i) classification and the second is the row (j)
		// classification.
		return Pair.create(iMonotonicity, jMonotonicity);
	}

}

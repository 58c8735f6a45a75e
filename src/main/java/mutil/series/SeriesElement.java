package mutil.series;

import java.util.concurrent.TimeUnit;

import mutil.base.Util;

/**
 * A value held for a given length of steps.
 * 
 */
public class SeriesElement {
	
		int value;
		int length;
		
		/**
		 * Leaves value and length at 0, without the positive-length check.
		 */
		public SeriesElement() {
			
		}
		
		public SeriesElement(int value, int length) {
			this.value = value;
			this.length = length;
			
			// Zero or negative length throws.
			Util.panicIfLessThanOrEqualToZero(length);
		}

		/**
		 * Given a flat integer array, assumes subsequent pairs are [{value,length}].
		 * The lengths must sum to a multiple of 24 * 4.
		 * @param valuelengths {value1,length1, ....valueN, lengthN}
		 * @return the series elements
		 */
		public static SeriesElement[] c(int[] valuelengths) {
			return SeriesElement.c(true, valuelengths);
		}
		
		/**
		 * Given a flat integer array, assumes subsequent pairs are [{value,length}].
		 * @param strict if true, the lengths must sum to a multiple of 24 * 4
		 * @param valuelengths {value1,length1, ....valueN, lengthN}
		 * @return the series elements
		 */
		public static SeriesElement[] c(boolean strict, int[] valuelengths) {
			// An empty array is rejected.
			Util.panicIfZero(valuelengths.length);
			// Values and lengths must come in pairs, so the array length must be even.
			Util.panicIfNotZero(valuelengths.length % 2);
			SeriesElement[] retValue= new SeriesElement[valuelengths.length/2];
			int sumOfLengths = 0;
			for (int i = 0;i < valuelengths.length/2;i++) {
				retValue[i] = new SeriesElement(valuelengths[2*i],valuelengths[2*i+1]);
				sumOfLengths += valuelengths[2*i+1];
			}
			if (strict) {
				// TimeUnit.DAYS.toHours(1) * 4 is 96. For example, 24 elements of length 4 sum to
				// 96 and pass.
				Util.panicIfNotZero(sumOfLengths % Util.castToIntWithChecks(TimeUnit.DAYS.toHours(1)*4));
			}
			return retValue;
		}
		
}

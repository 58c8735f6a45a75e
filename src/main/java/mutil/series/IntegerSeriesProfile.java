package mutil.series;

import java.util.Random;

import mutil.base.Interpolations;
import mutil.base.Util;

import org.apache.commons.lang.math.RandomUtils;

/**
 * [ {value:350,length:120}, {value:370, length: 240}, ...]
 * PATH_TO_NEXT_VALUE.
 */
public class IntegerSeriesProfile {

	/**
	 * Every value returned by next() is clipped into floor..ceiling.
	 */
	private int floor;
	private int ceiling;
	private int randomLevel; // percentage, must not be negative
	private Random random;
	private PATH_TO_NEXT path;
	private Integer bulgePercentage; // must be != null if PATH_TO_NEXT == BINOMIAL, otherwise must be == null
	private CircularArray<SeriesElement> elements;
	/**
	 * transient fields are skipped by Gson and Java serialisation, so a deserialised profile
	 * restarts at the first element with offset 0.
	 */
	private transient int elementIndex;
	private transient int offset;

	
	public IntegerSeriesProfile() {
		
	}
	
	public enum PATH_TO_NEXT {
		LEVEL, // constant
		LINEAR, // interpolate value
		BINOMIAL,// interpolate value
	}
	
	public IntegerSeriesProfile(int floor, int ceiling, int randomLevel, Integer randomSeed, PATH_TO_NEXT path, Integer bulgePercentage, SeriesElement[] elements) {
		if (ceiling < floor) {
			throw new RuntimeException();
		}
		
		if (randomLevel < 0) {
			throw new RuntimeException();
		}
		
		// A seed is required exactly when randomLevel is nonzero, so noisy output can be
		// reproduced from the seed.
		if (randomLevel == 0 && randomSeed != null) {
			throw new RuntimeException();
		}
				
		if (randomLevel != 0 && randomSeed == null) {
			throw new RuntimeException();
		}
		
		if (!path.equals(PATH_TO_NEXT.BINOMIAL) && bulgePercentage != null) {
			throw new RuntimeException();
		}
		
		if (path.equals(PATH_TO_NEXT.BINOMIAL) && bulgePercentage == null) {
			throw new RuntimeException();
		}
		
		if (elements.length == 0) {
			throw new RuntimeException();
		}
		
		this.floor = floor;
		this.ceiling = ceiling;
		this.randomLevel = randomLevel;
		if (randomSeed != null) {
			this.random = new Random(randomSeed);
		} else {
			this.random = null;
		}
		this.path = path;
		this.bulgePercentage = bulgePercentage; 
		// Wrapped circularly, so the last element interpolates toward the first.
		this.elements = new CircularArray<>(elements);
		this.elementIndex = 0;
		this.offset=0;
		
	}
	
	public int next() {
		// Recurses once for each exhausted element. elementIndex only grows; CircularArray applies
		// the wrap.
		if (offset >= elements.get(elementIndex).length) {
			// current element used up: move on to the next one (wrapping around)
			elementIndex++;
			offset = 0;
			return next();
		}
		
		int currentValue = elements.get(elementIndex).value;
		// With a single element, next equals current, so the path stays flat.
		int nextValue = elements.get(elementIndex+1).value;
		int distance = elements.get(elementIndex).length;
		int retValue;
		if (path.equals(PATH_TO_NEXT.LEVEL)) {
			retValue = currentValue;
		} else if (path.equals(PATH_TO_NEXT.LINEAR)) {
			retValue = Interpolations.linear(currentValue, nextValue, distance, offset);
		} else if (path.equals(PATH_TO_NEXT.BINOMIAL)) {
				retValue = Interpolations.polynomial(currentValue, nextValue, distance, bulgePercentage, offset);
		} else {
			throw new RuntimeException(this.path.toString());
		}
		
		if (random != null) {
			//on a random uniform distribution range: shift to a -0.5..0.5 range, and multiply by percentage randomLevel of the step
			retValue += (int)(randomLevel/100d*(RandomUtils.nextFloat(random) - 0.5) * Util.abs(currentValue - nextValue));
		}

		offset++;
		
		// Noise is added before clipping, so it cannot push the result past floor or ceiling.
		return Util.clip(retValue, floor, ceiling);
	}
	
	public int[] next(int count) {
		// A negative count throws NegativeArraySizeException.
		int [] retValue = new int[count];
		for (int index = 0; index < count; index++) {
			retValue[index]  = next();
		}
		return retValue;
	}
	
	/**
	 * Returns a program that holds a fixed value.
	 * @param value the value that will be returned should this program be run
	 * @return a program that holds a fixed value
	 */
	public static IntegerSeriesProfile crFxd(int value) {
		// floor and ceiling both equal value, with one element of length 1. Strict is false
		// because 1 is not a multiple of 96.
		return new IntegerSeriesProfile( 
				value,
				value,
				0,
				null,
				PATH_TO_NEXT.LEVEL,
				null,
				SeriesElement.c(false,new int[]{value,1}));
	}

}

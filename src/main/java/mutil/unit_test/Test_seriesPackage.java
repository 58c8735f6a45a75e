/*
 * Unit tests that check IntegerSeriesProfile output against fixed expected sequences for the LEVEL
 * and LINEAR paths, and print 1000-value runs for the BINOMIAL and LINEAR paths without asserting
 * on them. Each test builds its own series, so no state carries between tests.
 */
package mutil.unit_test;

import java.util.Arrays;

import mutil.series.IntegerSeriesProfile;
import mutil.series.IntegerSeriesProfile.PATH_TO_NEXT;
import mutil.series.SeriesElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Test_seriesPackage {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testIntegerSeries_00() throws Exception{
		int value = 10;
		// The ten passes vary only the second array entry (1, 11, ..., 91), and each of the 999
		// next() calls per pass must still return 10.
		for(int distance = 1; distance < 100; distance += 10){
			IntegerSeriesProfile series = new IntegerSeriesProfile(0, 100, 0, null, PATH_TO_NEXT.LEVEL, null
																		,SeriesElement.c(false, new int[]{ value, distance}));
			for(int i = 1; i < 1000; i++)
																Assert.assertEquals(value, series.next());
		}
	}
	
	@Test
	public void testIntegerSeries_01() throws Exception{		
		IntegerSeriesProfile series = new IntegerSeriesProfile(0, 100, 0, null, PATH_TO_NEXT.LEVEL, null
																	,SeriesElement.c(false, new int[]{ 10, 1, 20, 1}));
		// Under LEVEL the output alternates 10 and 20 with nothing between them, so six values are
		// three full cycles.
		final int[] EXPECTED = new int[]{ 10, 20, 10, 20, 10, 20 }; 
		final int[] actual = series.next(6);
		System.out.println(Arrays.toString(actual));
		Assert.assertArrayEquals(EXPECTED, actual);
	}
	
	@Test
	public void testIntegerSeries_02() throws Exception{		
		IntegerSeriesProfile series = new IntegerSeriesProfile(0, 100, 0, null, PATH_TO_NEXT.LEVEL, null
																	,SeriesElement.c(false, new int[]{ 10, 2, 20, 1}));
		// 10 appears twice before each 20, matching the 2 and 1 that follow each value in the
		// array.
		final int[] EXPECTED = new int[]{ 10, 10, 20, 10, 10, 20, 10, 10, 20 }; 
		final int[] actual = series.next(9);
		System.out.println(Arrays.toString(actual));
		Assert.assertArrayEquals(EXPECTED, actual);
	}
	
	@Test
	public void testIntegerSeries_03() throws Exception{		
		IntegerSeriesProfile series = new IntegerSeriesProfile(0, 100, 0, null, PATH_TO_NEXT.LINEAR, null
																	,SeriesElement.c(false, new int[]{ 10, 2, 20, 1}));
		// Under LINEAR, 15 (the midpoint between 10 and 20) is inserted, and after 20 the sequence
		// restarts at 10 rather than descending.
		final int[] EXPECTED = new int[]{ 10, 15, 20, 10, 15, 20, 10, 15, 20 }; 
		final int[] actual = series.next(9);
		System.out.println(Arrays.toString(actual));
		Assert.assertArrayEquals(EXPECTED, actual);
	}
	
	@Test
	public void testIntegerSeries_04() throws Exception{		
		IntegerSeriesProfile series = new IntegerSeriesProfile(Integer.MIN_VALUE, Integer.MAX_VALUE, 100, 3, PATH_TO_NEXT.BINOMIAL, 250
																			,SeriesElement.c(false, new int[]{ 10, 200, 2000, 50}));
		// The output is only printed, so this test passes whenever next(1000) returns without
		// throwing.
		final int[] actual = series.next(1000);
		System.out.println("values are:") ;
		for(int i : actual)
			System.out.println(i) ;
	}

	@Test
	public void testIntegerSeries_05() throws Exception{		
		IntegerSeriesProfile series = new IntegerSeriesProfile(0, Integer.MAX_VALUE, 200, 3, PATH_TO_NEXT.LINEAR, null
																			,SeriesElement.c(false, new int[]{ 10, 200, 2000, 50}));
		final int[] actual = series.next(1000);
		System.out.println("values are:") ;
		for(int i : actual)
			System.out.println(i) ;
	}
}

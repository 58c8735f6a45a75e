/*
 * Checks that int arrays, in one dimension and in two, are classified by how their values change.
 * It also checks that the asserter compares each value, reduced to a long, with the last one it
 * accepted, and keeps the pair that broke the order.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mutil.base.ArrayMonotonicityUtils.Monotonicity;
import mutil.base.MonotonicAsserter.Direction;

import org.junit.Test;

public class MonotonicityTest {

	@Test
	public void arraysInOneAndTwoDimensions() {
		assertEquals(Monotonicity.STRICTLY_INCREASING, ArrayMonotonicityUtils.pronounceMonotonicity(new int[] { 1, 2, 3 }));
		assertEquals(Monotonicity.STRICTLY_DECREASING, ArrayMonotonicityUtils.pronounceMonotonicity(new int[] { 3, 2, 1 }));
		// A repeated value with no reverse step yields the occasional verdict rather than the
		// strict one.
		assertEquals(Monotonicity.OCCASIONALY_INCREASING, ArrayMonotonicityUtils.pronounceMonotonicity(new int[] { 1, 1, 2 }));
		assertEquals(Monotonicity.OCCASIONALY_DECREASING, ArrayMonotonicityUtils.pronounceMonotonicity(new int[] { 2, 2, 1 }));
		assertEquals(Monotonicity.NONE, ArrayMonotonicityUtils.pronounceMonotonicity(new int[] { 1, 3, 2 }));
		// Each value rises from the first row to the second and falls along each row; the expected
		// pair is strictly increasing, then strictly decreasing.
		assertEquals(Pair.create(Monotonicity.STRICTLY_INCREASING, Monotonicity.STRICTLY_DECREASING),
				ArrayMonotonicityUtils.pronounceMonotonicity(new int[][] { { 2, 1 }, { 4, 3 } }));
		assertEquals(Pair.create(Monotonicity.OCCASIONALY_DECREASING, Monotonicity.NONE),
				ArrayMonotonicityUtils.pronounceMonotonicity(new int[][] { { 2, 3, 1 }, { 2, 2, 0 } }));
	}

	@Test
	public void asserterReportsThePairThatBrokeTheOrder() throws Exception {
		DatatypeFactory f = DatatypeFactory.newInstance();
		XMLGregorianCalendar jan = f.newXMLGregorianCalendar("2020-01-01T00:00:00Z");
		XMLGregorianCalendar feb = f.newXMLGregorianCalendar("2020-02-01T00:00:00Z");
		XMLGregorianCalendar mar = f.newXMLGregorianCalendar("2020-03-01T00:00:00Z");
		MonotonicAsserter<XMLGregorianCalendar> asserter = new MonotonicAsserter<XMLGregorianCalendar>(Direction.STRICTLY_ASCENDING,
				new IOneWayToLongImpl_FromXMLGregorianCalendar());
		// Strict ascending accepts jan and then mar, and no error is stored while the order holds.
		assertTrue(asserter.accept(jan));
		assertTrue(asserter.accept(mar));
		assertNull(asserter.getLastError());
		// feb is below the last accepted mar, so it is refused and the error pair is (previous,
		// offending) = (mar, feb).
		assertFalse(asserter.accept(feb));
		assertEquals(Pair.create(mar, feb), asserter.getLastError());
		assertFalse(asserter.accept(feb));
		// A fresh asserter has no previous value, so it accepts its first value.
		assertTrue(new MonotonicAsserter<XMLGregorianCalendar>(Direction.ASCENDING, new IOneWayToLongImpl_FromXMLGregorianCalendar()).accept(feb));
		// Equal values satisfy FLAT and non-strict DESCENDING but not STRICTLY_DESCENDING.
		assertTrue(Direction.FLAT.compare(3, 3) && Direction.DESCENDING.compare(3, 3) && !Direction.STRICTLY_DESCENDING.compare(3, 3));
	}
}

/*
 * Checks the epoch counters against the system clock, and the date mask formatter against fixed
 * Joda dates. Each counter is read between two clock readings, so its value must fall between the
 * same unit computed from the before and after millis.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

public class JodaTimeUtilsTest {

	/**
	 * Fails, with a message showing all three values, unless before <= value <= after.
	 */
	private static void between(long before, long value, long after) {
		assertTrue(before + " <= " + value + " <= " + after, before <= value && value <= after);
	}

	@Test
	public void timeSinceTheEpochAgreesWithTheClock() {
		long before = System.currentTimeMillis();
		int days = JodaTimeUtils.daysSinceTheEpoch();
		int hours = JodaTimeUtils.hoursSinceTheEpoch();
		int seconds = JodaTimeUtils.sse();
		long after = System.currentTimeMillis();
		between(TimeUnit.MILLISECONDS.toDays(before), days, TimeUnit.MILLISECONDS.toDays(after));
		between(TimeUnit.MILLISECONDS.toHours(before), hours, TimeUnit.MILLISECONDS.toHours(after));
		between(TimeUnit.MILLISECONDS.toSeconds(before), seconds, TimeUnit.MILLISECONDS.toSeconds(after));
		// Weeks only need to be within one of days / 7, a looser bound than the other counters
		// get.
		between(days / 7 - 1, JodaTimeUtils.weeksSinceTheEpoch(), days / 7 + 1);
		// The third argument is the delta, so the year count may differ from the UTC calendar year
		// minus 1970 by at most 1.
		assertEquals(new DateTime(DateTimeZone.UTC).getYear() - 1970, JodaTimeUtils.yearsSinceTheEpoch(), 1);
	}

	@Test
	public void dateMasks() {
		assertEquals("2020-02-29", JodaTimeUtils.dateMask("yyyy-MM-dd", new LocalDate(2020, 2, 29)));
		assertEquals("29/02 13:05", JodaTimeUtils.dateMask("dd/MM HH:mm", new LocalDateTime(2020, 2, 29, 13, 5)));
		assertEquals("1970", JodaTimeUtils.dateMask("yyyy", new DateTime(0, DateTimeZone.UTC)));
		// The one-argument form formats the current time, so its result is compared with the
		// current year.
		assertEquals(String.valueOf(new DateTime().getYear()), JodaTimeUtils.dateMask("yyyy"));
	}
}

/*
 * Computes how many whole seconds, minutes, hours, days, weeks, months or years separate midnight
 * UTC on 1 January 1970 from the current moment, and formats dates, date-times and instants with
 * Joda-Time pattern strings. Each counter builds its own epoch and its own current DateTime on
 * every call, so calls share no state. The Joda period classes count only complete units, so
 * partial units are dropped.
 */
package mutil.base;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class JodaTimeUtils {

	private JodaTimeUtils() {
	}

	/**
	 * Starts at instant zero in UTC; setDate(0) copies the date fields of instant zero, so the
	 * result stays at midnight, 1 January 1970, UTC.
	 */
	private static MutableDateTime epoch() {
		MutableDateTime epoch = new MutableDateTime(0, DateTimeZone.UTC);
		epoch.setDate(0);
		return epoch;
	}

	public static int sse() {
		return secondsSinceTheEpoch();
	}

	public static int secondsSinceTheEpoch() {
		DateTime now = new DateTime();
		Seconds seconds = Seconds.secondsBetween(epoch(), now);
		return seconds.getSeconds();
	}

	public static int minutesSinceTheEpoch() {
		DateTime now = new DateTime();
		// Counts only complete minutes: 90 seconds after the epoch gives 1.
		Minutes minutes = Minutes.minutesBetween(epoch(), now);
		return minutes.getMinutes();
	}

	public static int hoursSinceTheEpoch() {
		DateTime now = new DateTime();
		Hours hours = Hours.hoursBetween(epoch(), now);
		return hours.getHours();
	}

	public static int daysSinceTheEpoch() {
		DateTime now = new DateTime();
		Days days = Days.daysBetween(epoch(), now);
		return days.getDays();
	}

	public static int weeksSinceTheEpoch() {
		DateTime now = new DateTime();
		Weeks weeks = Weeks.weeksBetween(epoch(), now);
		return weeks.getWeeks();
	}

	public static int monthsSinceTheEpoch() {
		DateTime now = new DateTime();
		// Months are calendar months of varying length, not a fixed number of days.
		Months months = Months.monthsBetween(epoch(), now);
		return months.getMonths();
	}

	public static int yearsSinceTheEpoch() {
		DateTime now = new DateTime();
		Years years = Years.yearsBetween(epoch(), now);
		return years.getYears();
	}

	public static String dateMask(String mask, LocalDate d) {
		// The mask is a Joda pattern such as "yyyy-MM-dd"; an invalid pattern makes forPattern
		// throw IllegalArgumentException.
		DateTimeFormatter dtf = DateTimeFormat.forPattern(mask);
		return dtf.print(d);
	}

	public static String dateMask(String mask, LocalDateTime t) {
		DateTimeFormatter dtf = DateTimeFormat.forPattern(mask);
		return dtf.print(t);
	}

	public static String dateMask(String mask, ReadableInstant instant) {
		DateTimeFormatter dtf = DateTimeFormat.forPattern(mask);
		return dtf.print(instant);
	}

	public static String dateMask(String mask) {
		// The current moment is taken in the default time zone.
		return JodaTimeUtils.dateMask(mask, new DateTime());
	}

}

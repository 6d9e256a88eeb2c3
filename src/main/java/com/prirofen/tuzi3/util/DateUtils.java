package com.prirofen.tuzi3.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day and month boundaries in local time, and the "yyyyMMdd" issue numbers of dated episodes.
 */
public class DateUtils {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public static long getDayMillis() {
		return DAY_MILLIS;
	}

	private static Calendar startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * The first moment of the month monthsBack months before this one.
	 */
	private static Calendar monthStart(int monthsBack) {
		Calendar c = startOfToday();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, -monthsBack);
		return c;
	}

	/**
	 * The last millisecond of the month monthsBack months before this one.
	 */
	private static Date monthEnd(int monthsBack) {
		return new Date(monthStart(monthsBack - 1).getTimeInMillis() - 1);
	}

	/** Today, 00:00. */
	public static Date getToday() {
		return startOfToday().getTime();
	}

	/** Yesterday, 00:00. */
	public static Date getYesterday() {
		Calendar c = startOfToday();
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTime();
	}

	public static Date getCurrentDate() {
		return getToday();
	}

	public static Date getPreviousDate() {
		return getYesterday();
	}

	/**
	 * The day before the given day start; 0 stays 0 (no day given).
	 */
	public static long getPreviousDayTime(long dayTime) {
		return dayTime == 0 ? 0 : dayTime - DAY_MILLIS;
	}

	public static Date getThisMonthStart() {
		return monthStart(0).getTime();
	}

	public static Date getLastMonthStart() {
		return monthStart(1).getTime();
	}

	public static Date getLastMonthEnd() {
		return monthEnd(1);
	}

	public static Date getTwoMonthsAgoStart() {
		return monthStart(2).getTime();
	}

	public static Date getTwoMonthsAgoEnd() {
		return monthEnd(2);
	}

	/** Number (1-12) of last month. */
	public static int getLastMonth() {
		return monthStart(1).get(Calendar.MONTH) + 1;
	}

	/** Number (1-12) of the month before last. */
	public static int getTwoMonthsAgoMonth() {
		return monthStart(2).get(Calendar.MONTH) + 1;
	}

	private static SimpleDateFormat issueFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		return format;
	}

	/**
	 * Parses an issue number such as "20140512".
	 */
	public static Date parseDate(String issue) throws ParseException {
		if (issue == null || issue.length() != 8) {
			throw new ParseException("not an issue date: " + issue, 0);
		}
		return issueFormat().parse(issue);
	}

	public static boolean isDate(String issue) {
		try {
			parseDate(issue);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * An episode "number" that is an issue date (shows counted in issues, not episodes).
	 */
	public static boolean isIssueNumber(String num) {
		return isDate(num);
	}

	/**
	 * A play position in milliseconds as "HH:mm:ss".
	 */
	public static String formatTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}
}

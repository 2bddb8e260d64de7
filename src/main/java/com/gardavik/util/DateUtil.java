/*
 * Formats the current time, or a given moment, as text using the device's default locale and time
 * zone.
 */
package com.gardavik.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts for chat and live messages. */
public class DateUtil {
	/**
	 * Minute precision with a 24-hour clock: year-month-day, then hours:minutes.
	 */
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

	public static String formatNow(String pattern) {
		// A new formatter on every call means no SimpleDateFormat instance is shared between
		// threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	public static String formatMillis(long millis) {
		return formatMillis(new Date(millis));
	}

	public static String formatMillis(Date date) {
		return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(date);
	}
}

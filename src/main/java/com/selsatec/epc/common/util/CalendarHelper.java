package com.selsatec.epc.common.util;

import java.util.Calendar;

/** Date helpers of the band screens. */
public class CalendarHelper {
	/** True when the time falls on today's date (local time). */
	public static boolean isToday(long millis) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
	}
}

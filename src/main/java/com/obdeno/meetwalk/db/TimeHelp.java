package com.obdeno.meetwalk.db;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The current time in the "yyyy-MM-dd HH:mm:ss" form the step table stores. */
public class TimeHelp {
	public static String getCurrent() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}

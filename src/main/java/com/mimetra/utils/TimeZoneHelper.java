/*
 * Thin static facade over _Utils that converts date strings and epoch milliseconds between the JVM
 * default time zone and GMT, and reports the default zone's offset in minutes.
 */
package com.mimetra.utils;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneHelper {


    public static int getTimeZoneOffsetMinute() {
        // Uses the raw offset, so daylight saving is ignored; e.g. a raw offset of 28800000 ms
        // gives 480.
        return TimeZone.getDefault().getRawOffset() / 1000 / 60;
    }

    // 本地时间转换成utc0
    public static String __getUTC0FromLocalTime(String pattern, long startTimestamp) {
        return _Utils.getUTC0FromLocalTime(pattern, startTimestamp);
    }

    public static String __getUTC0FromLocalTime(String pattern, Date date) {
        return __getUTC0FromLocalTime(pattern, date.getTime());
    }

    public static String __getUTC0FromLocalTime(String pattern, String date) {
        return _Utils.getUTC0FromLocalTime(pattern, date);
    }

    // utc0转换本地时间
    public static String __getLocalTimeFromUTC0(String pattern, String date) {
        return _Utils.getLocalTimeFromUTC0(pattern, date);
    }

}

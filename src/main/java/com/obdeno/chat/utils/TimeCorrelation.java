/*
 * Formats millisecond timestamps into chat display strings and parses clock and duration strings.
 * StatisticalTime compares the local day numbers of now and of the given time, then cuts a
 * time-only, "昨天"-prefixed or weekday form from one full Chinese-locale string. The other methods
 * are independent one-step formatters or parsers.
 */
package com.obdeno.chat.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeCorrelation {
    private final static String TAG = TimeCorrelation.class.getSimpleName();
    /**
     * Shared by every StatisticalTime call, which resets it with setTime before each read.
     */
    private static Calendar mCalendar = Calendar.getInstance();

    /**
     * 格式化时间为：当天显示时分，昨天显示"昨天 时分"，更早显示星期与时分
     */
    public static String StatisticalTime(long time) {
        String formatTimeStr = null;

        mCalendar.setTime(new Date(System.currentTimeMillis()));
        // Adding the zone and daylight offsets before dividing by the milliseconds in a day gives
        // a local calendar-day index, so midnight, not 24 elapsed hours, separates days.
        int currDay = (int) ((mCalendar.getTimeInMillis() + mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET)) / 86400000L);
        mCalendar.setTime(new Date(time));
        int oldDay = (int) ((mCalendar.getTimeInMillis() + mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET)) / 86400000L);
        // Local calendar-day counts are compared, so any zero or negative difference takes the
        // time-only branch.
        int days = currDay - oldDay;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日EEEE HH:mm:ss", Locale.CHINESE);
        formatTimeStr = sdf.format(time);
        if (days > 0) {
            if (days == 1) {
                // Three characters past "期" skips the weekday digit and the space and lands on the
                // hour, so "...星期四 08:05:30" becomes "昨天 08:05".
                formatTimeStr = "昨天" + " " + formatTimeStr.substring(formatTimeStr.indexOf("期") + 3, formatTimeStr.lastIndexOf(":"));
            } else {
                // Two or more days back keeps the weekday and minutes, as in "星期四 08:05".
                formatTimeStr = formatTimeStr.substring(formatTimeStr.indexOf("星"), formatTimeStr.lastIndexOf(":"));
            }
        } else {
            formatTimeStr = formatTimeStr.substring(formatTimeStr.indexOf("期") + 3, formatTimeStr.lastIndexOf(":"));

        }

        return formatTimeStr;
    }

    /**
     * 格式化时间为年-月-日 时:分
     */
    public static String showChatTime(long time) {
        String formatTimeStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        formatTimeStr = sdf.format(time);
        // Cutting at the last colon drops ":ss" and leaves year through minutes.
        formatTimeStr = formatTimeStr.substring(0, formatTimeStr.lastIndexOf(":"));
        Log.d(TAG, "showChatTime:" + formatTimeStr);
        return formatTimeStr;
    }

    /**
     * 刷新的时间
     */
    public static String showRefreshTime(long time) {
        String formatTimeStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        formatTimeStr = sdf.format(time);

        return formatTimeStr;
    }

    /**
     * 刷新的时间
     */
    public static String showRefreshTime() {
        long time = System.currentTimeMillis();
        return showRefreshTime(time);
    }

    /**
     * 将"时:分"解析为分钟数
     */
    public static int parseClock(String time) {
        // "08:30" splits to 8 and 30, giving 8*60+30 = 510; text without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] timestr = time.split(":");
        int data = Integer.parseInt(timestr[1]);
        data += Integer.parseInt(timestr[0]) * 60;
        return data;
    }

    /**
     * Turns a count of seconds into minute and second marks: "125" gives m=2 and s=5, so "2'5''",
     * and "45" gives "45''". Null or non-numeric input is swallowed by the catch and returns the
     * default "0''".
     */
    public static String parseTime(String time) {
        String timestr = "0''";
        try {
            int t = Integer.parseInt(time.trim());
            int h = t / 3600;
            int m = (t - (h * 3600)) / 60;
            int s = t - (h * 3600) - (m * 60);
            timestr = (m == 0 ? "" : m + "'") + s + "''";
        } catch (Exception e) {
        }
        return timestr;
    }
}

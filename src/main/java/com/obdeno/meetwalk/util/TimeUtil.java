/*
 * Static helpers that turn times into display strings: formatting timestamps, switching between
 * dash dates and Chinese year, month and day markers, building relative "ago" text, offsetting
 * today by days, comparing an HH:mm string with the clock, and formatting seconds as HH:MM:SS.
 * Each method creates its own SimpleDateFormat per call, so no formatter state is shared between
 * callers or threads.
 */
package com.obdeno.meetwalk.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {

	/**
	 * 
	 * @param nowtime
	 * @return
	 * @see 根据时间戳获取当前时间
	 */
	public static String getNowTime(long nowtime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		date.setTime(nowtime);
		return simpleDateFormat.format(date);
	}
	
	public static String getNowTime_filename() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		Date date = new Date();
		date.setTime(System.currentTimeMillis());
		return simpleDateFormat.format(date);
	}

	/**
	 * Replaces 年 and 月 with dashes and drops 日, so "2012年10月10日" becomes "2012-10-10";
	 * getChineseDateTime goes the other way and only adds 日 if the text contains a space.
	 */
	public static String getDateTime(String nowtime) {
		String time = nowtime.replace("年", "-").replace("月", "-")
				.replace("日", "");
		return time;
	}

	public static String getChineseDateTime(String datetime) {
		String time = datetime.replaceFirst("-", "年").replaceFirst("-", "月")
				.replaceFirst(" ", "日 ");
		return time;
	}

	/**
	 * 
	 * @param time
	 *            单位秒
	 * @return
	 */
	public static String getLastTime(long time) {
		// The argument is in seconds, and the thresholds are strict: 60 seconds still gives "60秒前"
		// and 3700 seconds gives minute 61, hour 1, "1小时前". 90000 seconds gives hour 25, day 1,
		// hours 1, mins "00", so "1天前,1:00". From 168 hours on, the absolute date is printed, and
		// a future time falls into the seconds branch as a negative count.
		long last_second = ((System.currentTimeMillis() / 1000) - time);
		StringBuilder last_time = new StringBuilder();

		if (last_second > 60) {
			int minute = (int) (last_second / 60);

			if (minute > 60) {
				int hour = minute / 60;

				if (hour > 24) {
					if (hour < 168) {
						int day = hour / 24;
						int hours = hour % 24;
						int mins = minute % 60;
						String tempmins = mins < 10 ? ("0" + mins) : (mins + "");
						last_time.append(day + "天前," + hours + ":" + tempmins);
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String date = sdf.format(new Date(time * 1000L));
						last_time.append(date);
					}
				} else {
					last_time.append(hour + "小时前");
				}
			} else {
				last_time.append(minute + "分钟前");
			}
		} else {
			last_time = last_time.append(last_second + "秒前");
		}
		return last_time.toString();
	}

	/**
	 * Uses the same thresholds on a parsed "yyyy-MM-dd HH:mm:ss" string, but takes the clock text
	 * from the input. substring(11, 16) is its HH:mm and substring(0, 16) drops the seconds. A
	 * parse failure returns null.
	 */
	public static String getLastTime(String time) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date datetime = format.parse(time);
			long last_second = ((System.currentTimeMillis() / 1000) - datetime
					.getTime() / 1000);
			StringBuilder last_time = new StringBuilder();

			if (last_second > 60) {
				int minute = (int) (last_second / 60);

				if (minute > 60) {
					int hour = minute / 60;

					if (hour > 24) {
						if (hour < 168) {
							int day = hour / 24;
							last_time.append(day + "天前,"
									+ time.substring(11, 16));
						} else {
							last_time.append(time.substring(0, 16));
						}
					} else {
						last_time.append(hour + "小时前");
					}
				} else {
					last_time.append(minute + "分钟前");
				}
			} else {
				last_time = last_time.append(last_second + "秒前");
			}
			return last_time.toString();
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	 * @param recLen
	 *            日期偏移
	 * @param Type
	 *            类型 ： 0 表示 10月10日 1表示 2012-10-10
	 * @return
	 */
	public static String getday(int recLen, int Type) {
		Date date = new Date();
		Calendar c = new GregorianCalendar();
		SimpleDateFormat df = null;
		// Only Type 0 or 1 selects a pattern; for any other value df stays null when it is used
		// below.
		switch (Type) {
		case 0:
			df = new SimpleDateFormat("MM月dd日");
			break;
		case 1:
			df = new SimpleDateFormat("yyyy-MM-dd");
			break;
		default:
			break;
		}
		c.setTime(date);
		// Shifts today by recLen days, for example -1 for yesterday; Calendar rolls months and
		// years over.
		c.add(Calendar.DATE, recLen);
		date = c.getTime();
		String day = df.format(date);
		c.add(Calendar.DATE, -recLen);
		return day;

	}

	/**
	 * 
	 * @param time
	 *            时间字符串
	 * @return true 表示未到期 false 过期
	 */
	public static boolean toComparetime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		String mSystemTime = sdf.format(Calendar.getInstance().getTime());
		// Removing the colon turns "08:30" into 830, which is compared with the current HHmm, for
		// example "0915" parsed as 915. The result is true only when the given time is strictly
		// later today.
		int d1Number = Integer.parseInt(time.replace(":", ""));
		int d2Number = Integer.parseInt(mSystemTime);

		if (d1Number > d2Number) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将秒转换成时分秒的格式 HH:MM:SS
	 * */
	public static String secondFormat(long sec) {
		String retValue = null;
		// Each of hours, minutes and seconds gets a leading zero when below 10, giving eight
		// branches. For example, 3725 gives 1, 2 and 5, so "01:02:05". Hours of 100 or more print
		// all their digits.
		if (sec / 3600 < 10) {
			if (sec % 3600 / 60 < 10) {
				if (sec % 60 < 10) {
					retValue = "0" + sec / 3600 + ":0" + sec % (3600) / 60
							+ ":0" + sec % 60;
				} else {
					retValue = "0" + sec / 3600 + ":0" + sec % (3600) / 60
							+ ":" + sec % 60;
				}
			} else {
				if (sec % 60 < 10) {
					retValue = "0" + sec / 3600 + ":" + sec % (3600) / 60
							+ ":0" + sec % 60;
				} else {
					retValue = "0" + sec / 3600 + ":" + sec % (3600) / 60 + ":"
							+ sec % 60;
				}
			}
		} else {
			if (sec % 3600 / 60 < 10) {
				if (sec % 60 < 10) {
					retValue = sec / 3600 + ":0" + sec % (3600) / 60 + ":0"
							+ sec % 60;
				} else {
					retValue = sec / 3600 + ":0" + sec % (3600) / 60 + ":"
							+ sec % 60;
				}
			} else {
				if (sec % 60 < 10) {
					retValue = sec / 3600 + ":" + sec % (3600) / 60 + ":0"
							+ sec % 60;
				} else {
					retValue = sec / 3600 + ":" + sec % (3600) / 60 + ":" + sec
							% 60;
				}
			}
		}
		return retValue;
	}
}

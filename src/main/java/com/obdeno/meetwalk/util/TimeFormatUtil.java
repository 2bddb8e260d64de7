/*
 * Turns a count of seconds into an H:MM:SS string. Eight nested branches decide, separately for
 * hours, minutes and seconds, whether to prefix a "0", so each part below 10 shows two digits.
 * Hours are not capped at 24 and keep all their digits once they reach 10.
 */
package com.obdeno.meetwalk.util;

import android.annotation.SuppressLint;

@SuppressLint("SimpleDateFormat")
public class TimeFormatUtil {

	/**
	 * 秒数转化成"时:分:秒"
	 */
	public static String formatDuration(long timeStamp) {
		{
			String min;
			// Hours below 10 get a leading zero: 3725 seconds is 1 h, 2 min, 5 s, giving
			// "01:02:05".
			if (timeStamp / 3600 < 10) {
				// Minutes come from the remainder after whole hours, so 3725 % 3600 = 125, and 125
				// / 60 = 2.
				if (timeStamp % 3600 / 60 < 10) {
					if (timeStamp % 60 < 10) {
						min = "0" + timeStamp / 3600 + ":0" + (timeStamp % 3600) / 60 + ":0"
								+ timeStamp % 60;
					} else {
						min = "0" + (timeStamp / 3600) + ":0" + (timeStamp % 3600) / 60 + ":"
								+ timeStamp % 60;
					}
				} else {
					if ((timeStamp % 60) < 10) {
						min = "0" + (timeStamp / 3600) + ":" + (timeStamp % 3600) / 60 + ":0"
								+ timeStamp % 60;
					} else {
						min = "0" + (timeStamp / 3600) + ":" + (timeStamp % 3600) / 60 + ":"
								+ (timeStamp % 60);
					}
				}
			} else {
				// Hours of 10 or more are printed without padding: 36000 gives "10:00:00" and
				// 360000 gives "100:00:00".
				if ((timeStamp % 3600) / 60 < 10) {
					if (timeStamp % 60 < 10) {
						min = (timeStamp / 3600) + ":0" + (timeStamp % 3600) / 60 + ":0"
								+ (timeStamp % 60);
					} else {
						min = (timeStamp / 3600) + ":0" + (timeStamp % 3600) / 60 + ":"
								+ (timeStamp % 60);
					}
				} else {
					if (timeStamp % 60 < 10) {
						min = (timeStamp / 3600) + ":" + (timeStamp % 3600) / 60 + ":0"
								+ (timeStamp % 60);
					} else {
						min = (timeStamp / 3600) + ":" + (timeStamp % 3600) / 60 + ":"
								+ (timeStamp % 60);
					}
				}
			}
			return min;
		}
	}


}

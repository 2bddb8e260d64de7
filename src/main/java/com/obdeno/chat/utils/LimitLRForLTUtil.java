/*
 * Throttle for repeated taps: isNormalOperation returns true and restarts the timer only when at
 * least one second has passed since the last accepted call or setOldTime.
 */
package com.obdeno.chat.utils;

/**
 * 限制为一
 * 
 */
public class LimitLRForLTUtil {
	/** LR左右点击最短点击间隔 */
	public static final long INTERVAL_TIMEOF_ANIMATION = 1 * 1000;

	private static long oldTime = 0;

	public static void setOldTime(long time) {
		oldTime = time;
	}

	public static boolean isNormalOperation() {
		// E.g. accepted at 5000 ms, a call at 5600 returns false without moving oldTime, and one
		// at 6000 returns true.
		if (System.currentTimeMillis() - oldTime < INTERVAL_TIMEOF_ANIMATION) {
			return false;
		} else {
			oldTime = System.currentTimeMillis();
			return true;
		}

	}

}

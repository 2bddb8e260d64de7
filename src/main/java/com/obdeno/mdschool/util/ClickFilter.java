/*
 * Treats a click less than 500 ms after the last accepted one as fast; only accepted clicks update
 * the shared timestamp.
 */
package com.obdeno.mdschool.util;

/**
 * 快速点击过滤.
 */
public class ClickFilter {

    static long lastClickTime;
    
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long delay = time - lastClickTime;
        if (delay > 0 && delay < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

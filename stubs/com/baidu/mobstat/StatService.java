// Stand-in for Baidu mobile statistics: page start/end events are accepted and dropped.
package com.baidu.mobstat;

public class StatService {
    public static void onResume(Object activityOrFragment) {
    }

    public static void onPause(Object activityOrFragment) {
    }
}

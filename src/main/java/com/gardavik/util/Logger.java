package com.gardavik.util;

import android.util.Log;

/** Log front of the chat SDK: each level goes to android.util.Log under the caller's tag. */
public class Logger {
	public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
	public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
	public static void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
	public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
	public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
	public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}

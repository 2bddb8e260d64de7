package com.gardavik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network facts the chat SDK asks for: availability and the kind of network (WIFI, 2G, 3G, 4G). */
public class AppInfoHelper {
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	/** Key 20 of the configuration: whether the network is there. */
	public static Object getAppInfo(Context context) {
		return isNetworkAvailable(context);
	}

	public static String getNetworkType(Context context) {
		NetworkInfo info = active(context);
		if (info == null) return "";
		if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			default:
				return "3G";
		}
	}

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}

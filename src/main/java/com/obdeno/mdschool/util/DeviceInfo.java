package com.obdeno.mdschool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdeno.mdschool.app.AppContext;

/** Device and session facts for the step and band code. */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return AppContext.getDeviceId(context);
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId(Context context) {
        if (AppContext.UserSession == null || AppContext.UserSession.getLoginEntity() == null) {
            return "";
        }
        return AppContext.UserSession.getLoginEntity().getUserId();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package com.obdeno.mdschool.config;

import android.content.Context;

import com.obdeno.mdschool.app.AppContext;

/** Device facts for the older request stack (net.HttpTask) and the chat code. */
public class BodyBuildingUtil {
    public static String getDeviceId(Context context) {
        return AppContext.getDeviceId(context);
    }

    public static String getDevModuleID(Context context) {
        return AppContext.getDeviceModuleId(context);
    }

    public static String getVersion(Context context) {
        return AppContext.getVersionName(context);
    }
}

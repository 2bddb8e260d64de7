package com.obdeno.mdschool.config;

import android.content.Context;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntityList;

/** Helpers of the older request stack (net.HttpTask) and the chat code. */
public class BodyBuildingUtil {
    /** The signed-in user as the older code reads it. */
    public static LoginEntityList mLoginEntity;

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

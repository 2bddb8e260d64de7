package com.obdeno.mdschool.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.obdeno.mdschool.model.login.LoginEntityList;

/**
 * Process-wide state: the signed-in user (set at login and restored by the splash screen) and
 * facts about the device and the app.
 */
public class AppContext {
    /** The signed-in user; null when nobody is signed in. */
    public static LoginEntityList UserSession;

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModuleId(Context context) {
        return Build.MODEL;
    }

    public static String getPhoneModel(Context context) {
        return Build.BRAND;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}

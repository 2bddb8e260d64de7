/*
 * Static holder for a live stream's title, group id and description, joined by toStr into one
 * "title;gid;description" string that getGidByLive reads back. toStr clears all three fields after
 * building the string, so they must be set again before the next call.
 */
package com.obdeno.chat.utils;

import android.util.Log;

/**
 * 直播模块协议封装
 *
 */
public class LiveUtil {
    private static final String TAG = LiveUtil.class.getSimpleName();

    private static String mTitle;
    private static String mGid;
    private static String mDescription;

    private LiveUtil() {

    }

    public static String getTitle() {
        return mTitle;
    }

    public static void setTitle(String mTitle) {
        LiveUtil.mTitle = mTitle;
    }

    public static String getGid() {
        return mGid;
    }

    public static void setGid(String mGid) {
        LiveUtil.mGid = mGid;
    }

    public static String getDescription() {
        return mDescription;
    }

    public static void setDescription(String mDescription) {
        LiveUtil.mDescription = mDescription;
    }

    public static String toStr() {
        // Unset fields appear as "null" in the text.
        String str = mTitle + ";" + mGid + ";" + mDescription;
        Log.d(TAG, "toStr:" + str);
        mDescription = null;
        mGid = null;
        mTitle = null;
        return str;
    }

    private static String[] getStr(String str) {
        if (str != null) {
            String[] strs = str.split(";");
            // At least three parts are needed: "Show;g12;desc" gives g12 from getGidByLive, while
            // "Show;g12" gives null. split drops trailing empty parts, so "Show;g12;" also gives
            // null.
            if (strs.length > 2) {
                return strs;
            }
        }
        return null;
    }

    public static String getGidByLive(String str) {
        String[] strs = getStr(str);
        return strs != null ? strs[1] : null;
    }
}

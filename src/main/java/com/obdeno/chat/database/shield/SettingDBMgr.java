/*
 * Stores a message-shielding switch in the setting table, keyed by the friend or group id together
 * with the logged-in user's id as createId. The switch lives in shieldChatTime: the current time
 * in milliseconds when shielding is on, "-1" when it is off. ShieldChat first asks hasShieldChat
 * whether a row exists for the pair and then updates or inserts; isShieldChat reads the column
 * back. When the logged-in user id is empty, the queries return false without touching the
 * database and ShieldChat only logs an error.
 */
package com.obdeno.chat.database.shield;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdeno.chat.service.ServiceFactory;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.util.StringUtil;

public class SettingDBMgr {
    private static final String TAG = SettingDBMgr.class.getSimpleName();

    /**
     * 指定用户是否屏蔽消息
     *
     * @param friendId 好友(群聊VTCID)
     * @return true表示有屏蔽消息设置，false表示没有屏蔽消息设置
     */
    public static boolean isShieldChat(String friendId) {

        // The lookup is scoped to the current login, so the same friend id can hold different
        // settings for different users on one device.
        String createId = AppContext.UserSession.getLoginEntity().getUserId();

        if (StringUtil.isNotEmpty(createId)) {
            SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper().getWritableDatabase();
            if (db != null) {
                Cursor cursor = db.rawQuery("select shieldChatTime from setting where friendId = ? and createId = ?", new String[]{
                        friendId, createId});
                while (cursor.moveToNext()) {
                    // Only the first matching row decides: any positive stored time means
                    // shielded, while the "-1" written on cancel means not shielded.
                    long ret = cursor.getLong(cursor.getColumnIndex("shieldChatTime"));
                    if (ret > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
                db.close();
            }
        }
        return false;
    }

    /**
     * 指定用户是否已有屏蔽消息的设置记录
     *
     * @param friendId 好友(群聊VTCID)
     * @return true表示有设置记录，false表示没有设置记录
     */
    private static boolean hasShieldChat(String friendId) {
        String createId = AppContext.UserSession.getLoginEntity().getUserId();
        if (StringUtil.isNotEmpty(createId)) {
            SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
                    .getWritableDatabase();
            if (db != null) {
                Cursor cursor = db.rawQuery(
                        "select * from setting where friendId = ? and createId = ?", new String[]{
                                friendId, createId});
                while (cursor.moveToNext()) {
                    return true;
                }
                db.close();
            }
        }
        return false;
    }

    /**
     * 是否屏蔽消息
     *
     * @param isShield true表示屏蔽，false表示不屏蔽
     */
    public static void ShieldChat(String friendId, boolean isShield) {

        String createId = AppContext.UserSession.getLoginEntity().getUserId();
        if (StringUtil.isNotEmpty(createId)) {

            // Chooses update or insert, so this method inserts a row only when none exists yet for
            // the user/friend pair.
            boolean canUpdate = hasShieldChat(friendId);
            SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper().getWritableDatabase();
            if (db != null) {
                ContentValues values = null;
                // Three cases: an existing row is switched on with the current time or off with
                // "-1". With no row, only switching on inserts one; switching off writes nothing,
                // because a missing row already reads as not shielded.
                if (canUpdate && isShield) {

                    values = new ContentValues();
                    values.put("shieldChatTime", System.currentTimeMillis() + "");
                    db.update("setting", values, "friendId=? and createId = ?",
                            new String[]{friendId, createId});
                } else if (canUpdate) {
                    values = new ContentValues();
                    values.put("shieldChatTime", "-1");
                    db.update("setting", values, "friendId=? and createId = ?",
                            new String[]{friendId, createId});
                } else if (isShield) {
                    values = new ContentValues();
                    values.put("friendId", friendId);
                    values.put("createId", createId);
                    values.put("shieldChatTime", System.currentTimeMillis() + "");
                    db.insert("setting", null, values);
                }
                db.close();
            }
        } else
            Log.e(TAG, "ShieldChat:用户名为空");
    }
}

/*
 * Records which group ids have live shielding switched on, as shieldingSet rows whose key is
 * "slive". setShieldingLive inserts such a row, cancelShieldingLive deletes them for the id, and
 * getShieldingLive reports false while one exists.
 */
package com.obdeno.chat.database.setting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeno.chat.service.ServiceFactory;

public class ShieldDBManger {

	/**
	 * The result is inverted: true means no slive row was found, and false means one exists.
	 */
	public static boolean getShieldingLive(String gid) {
		boolean canNote = false;
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.rawQuery(
					"select * from shieldingSet where fromId = ? and key = ?",
					new String[] { gid, "slive" });
			System.out.println("getShieldingLive="+gid);
			while (cursor.moveToNext()) {
				canNote = false;
				return canNote;
			}
			cursor.close();
		}
		canNote = true;
		return canNote;
	}

	public static void setShieldingLive(String gid) {
		if(gid!=null){
		System.out.println("setShieldingLive:"+gid);
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fromId", gid);
		values.put("key", "slive");
		// Each call inserts a row; the cancel deletes by fromId and key together, so it removes
		// every row added this way for that id.
		db.insert("shieldingSet", null, values);
		db.close();
		}
	}

	public static void cancelShieldingLive(String gid) {
		if(gid!= null){
			SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
					.getWritableDatabase();
			if (db != null) {
				String sql = "delete from shieldingSet where fromId = ? and key = 'slive'";
				System.out.println("cancelShieldingLive="+gid);
				try {
					db.execSQL(sql, new Object[] { gid });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

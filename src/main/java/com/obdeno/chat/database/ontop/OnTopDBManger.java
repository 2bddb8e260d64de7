/*
 * Stores a pin time per chat id in the onTop table: setOnTop inserts an id/time row, cancelOnTop
 * deletes every row for the id, and getOnTop returns the stored time, or "-1" when nothing is
 * found.
 */
package com.obdeno.chat.database.ontop;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeno.chat.service.ServiceFactory;

public class OnTopDBManger {

	/**
	 * Returns the onTopTime text of the first row read for the id; "-1" stands for no row or no
	 * database, so a stored "-1" looks the same as no pin.
	 */
	public static String getOnTop(String id) {
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.rawQuery(
					"select * from onTop where fromId = ?", new String[] { id });
			while (cursor.moveToNext()) {
				System.out
						.println("getOnTop:"
								+ id
								+ "|"
								+ cursor.getString(cursor
										.getColumnIndex("onTopTime")));
				return cursor.getString(cursor.getColumnIndex("onTopTime"));
			}
			db.close();
		}
		return "-1";
	}

	public static void cancelOnTop(String id) {
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		if (db != null) {
			String sql = "delete from onTop where fromId = ?";
			try {
				db.execSQL(sql, new Object[] { id });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setOnTop(String id, String time) {
		// A null time writes nothing; the id itself is not checked.
		if (time != null) {
			SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
					.getWritableDatabase();
			System.out.println("setOnTop:" + id + "|" + time);
			ContentValues values = new ContentValues();
			values.put("fromId", id);
			values.put("onTopTime", time);
			db.insert("onTop", null, values);
			db.close();
		}
	}

}

/*
 * Keeps a per-friend marker in the note table: cancelNOTE adds a row for a non-null id, setNOTE
 * deletes every row for the id, and canNOTE answers false as soon as such a row exists.
 */
package com.obdeno.chat.database.note;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeno.chat.service.ServiceFactory;

public class NOTEDBManger {

	/**
	 * Returns false on the first row read for the id, and true when no row matches or the helper
	 * returns no database.
	 */
	public static boolean canNOTE(String id) {
		boolean canNote = false;
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.rawQuery(
					"select * from note where friendId = ?", new String[] { id });
			while (cursor.moveToNext()) {
				canNote = false;
				return canNote;
			}
			db.close();
		}
		canNote = true;
		return canNote;
	}

	public static void setNOTE(String id) {
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		if (db != null) {
			String sql = "delete from note where friendId = ?";
			try {
				db.execSQL(sql, new Object[] { id });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void cancelNOTE(String id) {
		if (id != null) {
			SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
					.getWritableDatabase();
			System.out.println("cancelNOTE:" + id);
			ContentValues values = new ContentValues();
			values.put("friendId", id);
			// Stores cannote as the text "-1", but canNOTE only checks whether a row exists and
			// never reads this value.
			values.put("cannote", "-1");
			db.insert("note", null, values);
			db.close();
		}
	}
}

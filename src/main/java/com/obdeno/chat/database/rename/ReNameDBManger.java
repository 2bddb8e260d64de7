/*
 * Keeps an optional display name per id in the rename table. setReName asks getReName whether a
 * row exists and picks an action from that: a non-empty name is inserted or overwrites the old
 * one, an empty name deletes the row, and a null name is ignored.
 */
package com.obdeno.chat.database.rename;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeno.chat.service.ServiceFactory;

public class ReNameDBManger {

	/**
	 * Returns the rename column of the first row for the id, or null when none is found; setReName
	 * treats that null as "no row yet".
	 */
	public static String getReName(String id) {
		SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
				.getWritableDatabase();
		System.out.println("rename:" + id);
		if (db != null) {
			Cursor cursor = db.rawQuery(
					"select * from rename where fromId = ?", new String[] { id });
			while (cursor.moveToNext()) {
				return cursor.getString(cursor.getColumnIndex("rename"));
			}
			db.close();
		}
		return null;
	}

	public static void setReName(String id, String rename) {
		if (rename != null) {

			System.out.println("setRename:" + id + "|" + rename);
			if (rename.length() > 0) {
				if(getReName(id)== null){
					SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
							.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("fromId", id);
					values.put("rename", rename);
					db.insert("rename", null, values);
					db.close();
				}else{
					SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
							.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("rename", rename);
					db.update("rename", values, "fromId=?", new String[]{ id });
					db.close();
				}
			} else {
				// An empty string clears the name, and the delete runs only when getReName found a
				// row.
				if (getReName(id) != null) {
					SQLiteDatabase db = ServiceFactory.getInstance().getDbHelper()
							.getWritableDatabase();
					db.delete("rename", "fromId=?", new String[] { id });
				}
			}
		}
	}

}

/*
 * Holds one SQLiteOpenHelper per process for the file rtring_c.db at version 1; TableRoot.open
 * goes through open() here, so all tables share it.
 */
package com.mimetra.rtring_c.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimetra.rtring_c.db.logic.UserDeviceRecord;

/** The band's local SQLite database (one per app, kept open); it creates the user_device_record table. */
public class MyDataBase extends SQLiteOpenHelper {
	private static MyDataBase instance;

	private MyDataBase(Context context) {
		super(context, "rtring_c.db", null, 1);
	}

	/**
	 * Synchronized so two threads on first use can't build two helpers; the application context is
	 * kept so no activity is held.
	 */
	public static synchronized MyDataBase open(Context context) {
		if (instance == null)
			instance = new MyDataBase(context.getApplicationContext());
		return instance;
	}

	public SQLiteDatabase getDb(boolean writable) {
		return writable ? getWritableDatabase() : getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created.
		db.execSQL(UserDeviceRecord.DB_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Defines and opens the local SQLite file "myStep.db" with four tables: step counts, GPS run
 * summaries, GPS route lines and the points of each route. SQLiteOpenHelper calls onCreate when
 * the file does not exist yet. It calls onUpgrade when the stored version is lower than
 * DATABASE_VERSION. Both DAOs shown here build a new helper for each connection and do not go
 * through getInstance.
 */
package com.obdeno.meetwalk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "myStep.db";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade the next time an older database
	 * file is opened.
	 */
	private static final int DATABASE_VERSION = 6;
	static DatabaseHelper mInstance = null;

	/**
	 * Lazily creates one shared helper; synchronized so that two threads cannot each build one on
	 * the first call.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DatabaseHelper(context);
		}
		return mInstance;
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// IF NOT EXISTS keeps each statement harmless when the table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS stepinfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ "userid VARCHAR,"
				+ "currenttime VARCHAR," 
				+ "steps INTEGER,"
				+ "year INTEGER," 
				+ "month INTEGER,"
				+ "week INTEGER," 
				+ "hour INTEGER," 
				+ "minute INTEGER,"
				+ "to_server INTEGER)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS GPSRunInfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ "_user_id VARCHAR,"
				+ "start_time TEXT," 
				+ "state INTEGER,"
				+ "step INTEGER," 
				+ "duration INTEGER,"
				+ "distance INTEGER,"
				+ "calorie VARCHAR,"
				+ "sync_to_server INTEGER," 
				+ "currenttime VARCHAR)");
		
		// GPSPositionDao inserts into this table and GPSPositionInfo with positional VALUES(null,
		// ...). Adding, removing or reordering columns here would therefore shift every value
		// those inserts write.
		db.execSQL("CREATE TABLE IF NOT EXISTS GPSLineInfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ "_user_id VARCHAR,"
				+ "gps_Id VARCHAR,"
				+ "type VARCHAR,"
				+ "finishDate VARCHAR,"
				+ "finishTime VARCHAR,"
				+ "mileage VARCHAR,"
				+ "sportDuration VARCHAR,"
				+ "kcal VARCHAR,"
				+ "share_1 VARCHAR,"
				+ "share_2 VARCHAR,"
				+ "targetId VARCHAR,"
				+ "teamId VARCHAR,"
				+ "sync_to_server INTEGER," 
				+ "currenttime VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS GPSPositionInfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "gps_Id VARCHAR,"
				+ "ts VARCHAR,"
				+ "lat VARCHAR,"
				+ "lng VARCHAR,"
				+ "pauseP VARCHAR,"
				+ "km VARCHAR,"
				+ "t VARCHAR,"
				+ "sp VARCHAR,"
				+ "currenttime VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Every upgrade, whatever oldVersion is, drops and recreates only the route line and route
		// point tables, so their stored rows are lost. stepinfo and GPSRunInfo keep both their
		// data and their schema.
		db.execSQL("DROP TABLE IF EXISTS GPSLineInfo");
		db.execSQL("CREATE TABLE IF NOT EXISTS GPSLineInfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ "_user_id VARCHAR,"
				+ "gps_Id VARCHAR,"
				+ "type VARCHAR,"
				+ "finishDate VARCHAR,"
				+ "finishTime VARCHAR,"
				+ "mileage VARCHAR,"
				+ "sportDuration VARCHAR,"
				+ "kcal VARCHAR,"
				+ "share_1 VARCHAR,"
				+ "share_2 VARCHAR,"
				+ "targetId VARCHAR,"
				+ "teamId VARCHAR,"
				+ "sync_to_server INTEGER," 
				+ "currenttime VARCHAR)");

		db.execSQL("DROP TABLE IF EXISTS GPSPositionInfo");
		db.execSQL("CREATE TABLE IF NOT EXISTS GPSPositionInfo"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "gps_Id VARCHAR,"
				+ "ts VARCHAR,"
				+ "lat VARCHAR,"
				+ "lng VARCHAR,"
				+ "pauseP VARCHAR,"
				+ "km VARCHAR,"
				+ "t VARCHAR,"
				+ "sp VARCHAR,"
				+ "currenttime VARCHAR)");
	}
}

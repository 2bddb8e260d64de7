/*
 * Creates and versions the local chatsettings.db through SQLiteOpenHelper, which calls onCreate
 * when the database file is first created and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onCreate lays down the shielding, pin-to-top, IMEI, rename, note, combined
 * setting and media tables, each keyed by an autoincrement _id.
 */
package com.obdeno.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description	数据库帮组类，用户创建，管理SQLITE数据库表
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "chatsettings.db";
	/**
	 * Raising this number is what makes SQLiteOpenHelper call onUpgrade on devices that already
	 * hold version 1.
	 */
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
		/*
		 * 屏蔽设置
		 * */
		String shieldingsqlString = "CREATE TABLE IF NOT EXISTS shieldingSet(_id INTEGER PRIMARY KEY AUTOINCREMENT, fromId VARCHAR(30), key VARCHAR(30),shieldTime VARCHAR(30))";
		// IF NOT EXISTS lets each statement run again without failing on a table that is already
		// there.
		db.execSQL(shieldingsqlString);
		
		/*
		 * 置顶时间
		 * */
		String ontopsqlString = "CREATE TABLE IF NOT EXISTS onTop(_id INTEGER PRIMARY KEY AUTOINCREMENT, fromId VARCHAR(30), onTopTime VARCHAR(30))";
		db.execSQL(ontopsqlString);
		
		/*
		 * IMEI
		 * */
		String imeisqlString = "CREATE TABLE IF NOT EXISTS imei(_id INTEGER PRIMARY KEY AUTOINCREMENT, myId VARCHAR(30), imei VARCHAR(30))";
		db.execSQL(imeisqlString);
		
		/*
		 * 重命名
		 * */
		String renamesqlString = "CREATE TABLE IF NOT EXISTS rename(_id INTEGER PRIMARY KEY AUTOINCREMENT, fromId VARCHAR(30), rename VARCHAR(30))";
		db.execSQL(renamesqlString);
		
		/*
		 * 备注
		 * */
		String notesqlString = "CREATE TABLE IF NOT EXISTS note(_id INTEGER PRIMARY KEY AUTOINCREMENT, friendId VARCHAR(30), cannote VARCHAR(30))";
		db.execSQL(notesqlString);
		
		/*
		 * 设置表
		 * */
		String settingsString = "CREATE TABLE IF NOT EXISTS setting(_id INTEGER PRIMARY KEY AUTOINCREMENT, createId VARCHAR(30), friendId VARCHAR(30)"+
				", cannote VARCHAR(30), rename VARCHAR(30), onTopTime VARCHAR(30)"+", shieldLiveTime VARCHAR(30) DEFAULT -1"+", shieldChatTime VARCHAR(30) DEFAULT -1"+")";
		// These columns are declared VARCHAR, so SQLite gives them text affinity and stores the
		// default -1 of shieldLiveTime and shieldChatTime as the text '-1'.
		db.execSQL(settingsString);
		
		/*
		 * 多媒体数据表，保存视频
		 * */
		String mediaSqlString = "CREATE TABLE IF NOT EXISTS media(_id INTEGER PRIMARY KEY AUTOINCREMENT, createId VARCHAR(30), url VARCHAR(30), mediaFile BLOB)";
		db.execSQL(mediaSqlString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// onUpgrade ignores oldVersion and newVersion and adds the column other to shieldingSet
		// whenever it runs.
		String sqlString = "ALTER TABLE shieldingSet ADD COLUMN other STRING";

		db.execSQL(sqlString);
	}

}

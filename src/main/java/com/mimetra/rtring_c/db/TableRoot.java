package com.mimetra.rtring_c.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** Base of a local SQLite table: opens the shared band database and runs insert/update/delete/query on it. */
public abstract class TableRoot {
	protected final Context context;
	protected MyDataBase db;
	protected Date updateTime;

	public TableRoot(Context context) {
		this.context = context;
	}

	public abstract String getTableName();

	public abstract String getTableDesc();

	public abstract int getID();

	public abstract void refreshDataFromServer();

	public void open() {
		db = MyDataBase.open(context);
	}

	/** The shared connection stays open for the other tables and threads. */
	public void close() {
	}

	protected long insert(String table, String nullColumnHack, ContentValues values) {
		updateTime = new Date();
		return db.getDb(true).insert(table, nullColumnHack, values);
	}

	protected long update(String table, ContentValues values, String where) {
		updateTime = new Date();
		return db.getDb(true).update(table, values, where, null);
	}

	protected long delete(String table, String where) {
		updateTime = new Date();
		return db.getDb(true).delete(table, where, null);
	}

	/** Rows of this table; the where text may end with its own order by. */
	protected Cursor query(String[] columns, String where) {
		return db.getDb(false).rawQuery("select " + android.text.TextUtils.join(",", columns) + " from " + getTableName() + " where " + where, null);
	}
}

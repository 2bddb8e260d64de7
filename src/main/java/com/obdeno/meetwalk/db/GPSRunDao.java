/*
 * Keeps GPS run summaries in the GPSRunInfo table. It saves them, reads the rows still flagged
 * sync_to_server=0 for upload, marks rows as sent, lists one day's runs and deletes unsent ones.
 * Every data method opens a fresh database through getConnection, closes it in finally, and is
 * synchronized on the single instance so that their statements do not interleave. Failures are
 * printed and reported to PgyCrashManager instead of thrown, so callers get false, an empty list
 * or nothing.
 */
package com.obdeno.meetwalk.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class GPSRunDao {

	private static GPSRunDao dao = null;
	private Context context;

	private GPSRunDao(Context context) {
		this.context = context;
	}

	public static GPSRunDao getInstance(Context context) {
		if (dao == null) {
			dao = new GPSRunDao(context);
		}
		return dao;
	}

	/**
	 * Returns null when the database cannot be opened; the failure is reported, not thrown.
	 */
	public SQLiteDatabase getConnection() {
		SQLiteDatabase db = null;
		try {
			DatabaseHelper dh = new DatabaseHelper(context);
				db = dh.getReadableDatabase();
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(context, ex);
	}
		return db;
	}

	/**
	 * Runs without a transaction. If one insert fails, rows already inserted stay, the rest of the
	 * list is skipped, and the caller is not told.
	 */
	public synchronized void saveInfos(List<GPSRunModule> list) {
		SQLiteDatabase db = getConnection();
		try {
			for (GPSRunModule item : list) {
				// Columns are named explicitly, so this insert does not depend on the table's
				// column order; _id is assigned by AUTOINCREMENT.
				db.execSQL(
						"insert into GPSRunInfo(_user_id,start_time, state,step,duration,distance,sync_to_server,currenttime,calorie) values (?,?,?,?,?,?,?,?,?)",
						new Object[] { item.get_user_id(), item.getStart_time(), item.getState(), item.getStep(),
								item.getDuration(), item.getDistance(), item.getSync_to_server(),
								item.getCurrenttime(),item.getCalorie() });
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
		}
	}

	public synchronized boolean saveInfos(GPSRunModule item) {
		boolean result = false;
		SQLiteDatabase db = getConnection();
		try {
			db.execSQL(
					"insert into GPSRunInfo(_user_id,start_time, state,step,duration,distance,sync_to_server,currenttime,calorie) values (?,?,?,?,?,?,?,?,?)",
					new Object[] { item.get_user_id(), item.getStart_time(), item.getState(), item.getStep(),
							item.getDuration(), item.getDistance(), item.getSync_to_server(),
							item.getCurrenttime(),item.getCalorie() });
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	}

	public synchronized List<GPSRunModule> getGPSRunInfos(String userId) {
		SQLiteDatabase db = getConnection();
		Cursor cursor = null;
		List<GPSRunModule> list = new ArrayList<GPSRunModule>();
		try {
			// Only rows not yet synced are returned, so once getUpdateSync_to_server has run, the
			// same user gets an empty list.
			cursor = db.rawQuery("select _user_id,start_time, state,step,duration,distance,sync_to_server,currenttime,calorie from GPSRunInfo where _user_id=? and sync_to_server=0",
					new String[] { userId });
			while (cursor.moveToNext()) {
				GPSRunModule gpsRunModule = new GPSRunModule();
				gpsRunModule.set_user_id(cursor.getString(0));
				gpsRunModule.setStart_time(cursor.getString(1));
				gpsRunModule.setState(cursor.getInt(2));
				gpsRunModule.setStep(cursor.getInt(3));
				gpsRunModule.setDuration(cursor.getInt(4));
				gpsRunModule.setDistance(cursor.getInt(5));
				gpsRunModule.setSync_to_server(cursor.getInt(6));
				gpsRunModule.setCurrenttime(cursor.getString(7));
				gpsRunModule.setCalorie(cursor.getString(8));
				list.add(gpsRunModule);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Flags every row of the user that is still 0 when the statement runs, including rows the
	 * caller never read.
	 */
	public synchronized boolean getUpdateSync_to_server(String userId) {
		boolean result = false;
		SQLiteDatabase db = getConnection();
		try {
			db.execSQL(
					"update GPSRunInfo set sync_to_server=1 where _user_id=? and sync_to_server=0",
					new Object[] { userId });
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
		}
		return result;

	}

	/**
	 * Maps each pending run to a GpsData: state becomes the sport type and distance the mileage,
	 * both as decimal strings, and currenttime becomes the end time. _id is kept so that
	 * getUpdateSync_to_server(List) can flag exactly these rows.
	 */
	public synchronized List<GpsData> getGPSRunPhoneDataInfo(String userId) {
		SQLiteDatabase db = getConnection();
		Cursor cursor = null;
		List<GpsData> list = new ArrayList<GpsData>();
		try {
			cursor = db.rawQuery("select _id,start_time, state,distance,currenttime from GPSRunInfo where _user_id=? and sync_to_server=0",
					new String[] { userId });
			while (cursor.moveToNext()) {
				GpsData gpsDate = new GpsData();
				gpsDate.setId(cursor.getInt(0));
				gpsDate.setStartTime(cursor.getString(1));
				gpsDate.setSportType(cursor.getInt(2)+"");
				gpsDate.setMileage(cursor.getInt(3)+"");
				gpsDate.setEndTime(cursor.getString(4));
				list.add(gpsDate);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	/**
	 * Flags the given rows by _id inside one transaction. Returning false from catch still runs
	 * finally, whose endTransaction then rolls back every update from the list.
	 */
	public synchronized boolean getUpdateSync_to_server(List<GpsData> list) {
		// 这里要开启事务
		SQLiteDatabase db = getConnection();db.beginTransaction();
		try {
			for(GpsData gpsDate:list){
				db.execSQL("update GPSRunInfo set sync_to_server=1 where _id=?", new Object[] { gpsDate.getId()});
			}
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
			return false;
		} finally {
			db.endTransaction();
			if (db != null)
				db.close();
		}
		return true;

	}
	
	/**
	 * date must match yyyy-MM-dd HH:mm:ss, otherwise the ParseException is caught and an empty
	 * list is returned. The window runs from that instant to 86,400,000 ms (24*60*60*1000) later,
	 * both ends inclusive. It is compared as text, which orders correctly because both sides use
	 * the same zero-padded format. Rows with state 4 are left out.
	 */
	public synchronized List<GpsData> getDaySportData(String userId,String date) {
		SQLiteDatabase db = getConnection();
		Cursor cursor = null;
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<GpsData> list = new ArrayList<GpsData>();
		try {
			cursor = db.rawQuery("select _id,start_time, state,distance,currenttime from GPSRunInfo where _user_id=? and start_time>=? and start_time<=? and state != 4",
					new String[] { userId ,inputFormat.format(new Date(inputFormat.parse(date).getTime())),inputFormat.format(new Date(inputFormat.parse(date).getTime() + 24 * 60 * 60 *1000))});
			while (cursor.moveToNext()) {
				GpsData gpsDate = new GpsData();
				gpsDate.setId(cursor.getInt(0));
				gpsDate.setStartTime(cursor.getString(1));
				gpsDate.setSportType(cursor.getInt(2)+"");
				gpsDate.setMileage(cursor.getInt(3)+"");
				gpsDate.setEndTime(cursor.getString(4));
				list.add(gpsDate);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Deletes only the user's unsynced runs; synced rows stay.
	 */
	public synchronized boolean delete(String userId) {
		boolean result = false;
		SQLiteDatabase db = getConnection();
		try {
			db.delete("GPSRunInfo", "_user_id=? and sync_to_server=0", new String[] { userId });
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	}
}

/*
 * Stores GPS routes locally as one GPSLineInfo row per route plus its GPSPositionInfo points,
 * linked by gps_Id. Each route also carries a sync_to_server flag, and 0 marks the rows that the
 * sync queries still select. Each data method opens its own connection through getConnection,
 * which also refreshes loginUserId, and closes the database in finally. A route and its points are
 * written in one transaction, and updateGPSids renames a route's id in both tables at once. Errors
 * are printed and reported to PgyCrashManager instead of thrown, so callers see only false, an
 * empty list or nothing.
 */
package com.obdeno.meetwalk.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.meetwalk.model.GPSRouteHisInfo;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 保存GPS跑步的点
 */
@SuppressLint("SimpleDateFormat")
public class GPSPositionDao {

	/**
	 * Process-wide instance; it keeps the first Context it was given.
	 */
	private static GPSPositionDao dao = null;
	private Context context;
	/**
	 * Set again by every getConnection call. insertGPSLineAndPositions writes loginUserId as the
	 * route owner, so it is only current after getConnection has run.
	 */
	SharedPreferences mState;
	String loginUserId;

	private GPSPositionDao(Context context) {
		this.context = context;
	}

	public static GPSPositionDao getInstance(Context context) {
		if (dao == null) {
			dao = new GPSPositionDao(context);
		}
		return dao;
	}

	/**
	 * Returns null if opening fails. The user id comes from the "userId" preference, then from the
	 * session's login entity, then "demo_user", so it is not left empty when this method completes
	 * normally.
	 */
	public SQLiteDatabase getConnection() {
		SQLiteDatabase db = null;
		try {
			DatabaseHelper dh = new DatabaseHelper(context);
			db = dh.getReadableDatabase();
			mState = context.getSharedPreferences("state", Context.MODE_PRIVATE);
			loginUserId = mState.getString("userId", "");
			if (!StringUtil.isNotEmpty(loginUserId)) {
				if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())) {
					loginUserId = AppContext.UserSession.getLoginEntity().getUserId();
				} else {
					loginUserId = "demo_user";
				}
			}
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(context, ex);
		}
		return db;
	}

	/**
	 * Marks every unsynced route line of userId as synced in one statement; points have no flag of
	 * their own.
	 */
	public synchronized boolean getUpdateSync_to_server(String userId) {
		boolean result = false;
		SQLiteDatabase db = getConnection();
		try {
			db.execSQL(
					"update GPSLineInfo set sync_to_server=1 where _user_id=? and sync_to_server=0",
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

	public synchronized boolean delete(String userId) {
		boolean result = false;
		SQLiteDatabase db = getConnection();
		try {
			// Removes only the points of this user's unsynced routes; the GPSLineInfo rows
			// themselves stay.
			db.delete("GPSPositionInfo", "gps_Id in (select gps_Id from GPSLineInfo where _user_id=? and sync_to_server=0)", new String[] { userId });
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
	 * 存放GPS轨迹
	 */
	public void insertGPSLineAndPositions(List<GPSPositionModule> infos, String userId,GPSRouteHisInfo mgpsRoute,String taskId,String teamId,boolean set_sync_to_server) {
		// 这里要开启事务
		SQLiteDatabase db = getConnection();
		db.beginTransaction();
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// With no route, nothing is inserted, yet the empty transaction is still marked
			// successful.
			if(mgpsRoute!=null){
				// Positional insert: null lets AUTOINCREMENT assign _id, and the 14 values must
				// follow the table's column order. taskId goes into targetId, an empty string
				// replaces a missing task or team id, and the finish timestamp fills currenttime.
				db.execSQL("INSERT INTO GPSLineInfo VALUES(null,?, ?, ? , ? , ? , ? ,? , ? ,?,?,?,?,?,?)",
						new Object[] { loginUserId,mgpsRoute.getGps_Id(),mgpsRoute.getType(),mgpsRoute. getFinishDate(),mgpsRoute.getFinishTime(),mgpsRoute.getMileage(),mgpsRoute.getSportDuration(),mgpsRoute.getKcal(),mgpsRoute.getShare_1(),mgpsRoute.getShare_2(),StringUtil.isNotEmpty(taskId) ? taskId : "",StringUtil.isNotEmpty(teamId) ? teamId : "",set_sync_to_server? 1:0,mgpsRoute.getFinishTimestamp()});
				if (ApiConfig.DEBUG_MODE)
					Log.d("DBManager", "GPS轨迹存放在本地数据库成功");
				if(infos!=null && infos.size()>0){
					for (GPSPositionModule gpsInfo: infos) {
						// Each point is linked by the route's gps_Id. pauseP is stored as "1" or
						// an empty string, and currenttime records when the row was written, not
						// when the point was taken.
						db.execSQL("INSERT INTO GPSPositionInfo VALUES(null,?, ?, ? , ? , ? , ? ,? , ? ,?)",
								new Object[] { mgpsRoute.getGps_Id(),StringUtil.isNotEmpty(gpsInfo.getTs()) ? gpsInfo.getTs() : "",gpsInfo.getLat(),gpsInfo.getLng(),gpsInfo.isPauseP() ?"1" : "",StringUtil.isNotEmpty(gpsInfo.getKm()) ? gpsInfo.getKm() : "",StringUtil.isNotEmpty(gpsInfo.getT()) ? gpsInfo.getT() : "",gpsInfo.getSp(),simpleDateFormat.format(new Date())});
					}
				}
				if (ApiConfig.DEBUG_MODE)
					Log.d("DBManager", "GPS坐标点存放在本地数据库成功");
			}
			// Reached only if every insert succeeded. Any exception skips it, so endTransaction
			// rolls back the route and all its points together.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			db.endTransaction();
			if (db != null)
				db.close();
		}
	}


	/**
	 * 根据gps_Id获取轨迹
	 */
	public List<GPSPositionModule> getGPSLinePositions(String gps_Id) {
		SQLiteDatabase db = getConnection();
		Cursor cursor = null;
		List<GPSPositionModule> routePositionList = new ArrayList<GPSPositionModule>();
		try {
			cursor = db.rawQuery("select ts, lat,lng,pauseP,km,t,sp from GPSPositionInfo where gps_Id=?",
					new String[] { gps_Id });
			while (cursor.moveToNext()) {
				GPSPositionModule positionInfo = new GPSPositionModule();
				positionInfo.setTs(cursor.getString(0));
				positionInfo.setLat(cursor.getString(1));
				positionInfo.setLng(cursor.getString(2));
				// Reverses the insert encoding: only "1" means a pause point, and the empty string
				// gives false.
				positionInfo.setPauseP(cursor.getString(3).equals("1")?true:false);
				positionInfo.setKm(cursor.getString(4));
				positionInfo.setT(cursor.getString(5));
				positionInfo.setSp(cursor.getString(6));
				routePositionList.add(positionInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return routePositionList;
	}
	public boolean updateGPSids(String oldGpsids,String newGpsId){
		boolean result = false;
		SQLiteDatabase db = getConnection();
		db.beginTransaction();
		try {
			// The line is renamed and flagged as synced, then its points are renamed, all in one
			// transaction. This keeps a route from ending up with its points under a different id;
			// on failure both renames roll back and false is returned.
			db.execSQL(
					"update GPSLineInfo set sync_to_server=1,gps_Id =? where gps_Id=?",
					new Object[] { newGpsId,oldGpsids });
			db.execSQL(
					"update GPSPositionInfo set gps_Id =? where gps_Id=?",
					new Object[] { newGpsId,oldGpsids});
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(context, ex);
		} finally {
			db.endTransaction();
			if (db != null)
				db.close();
		}
		return result;
	}
}

/*
 * Stores pedometer step counts in the SQLite table stepinfo and reads them back as upload records,
 * per-day sums, and week or month totals. Each row holds a user id, a timestamp, a step count and
 * a five-minute slot number. The constructor opens the database through DatabaseHelper, takes a
 * one-time snapshot of the clock, and picks the user id that most queries filter on, so it must
 * run before any other method. A to_server flag tracks upload state: add writes 0,
 * syncServiceLocationData and updateValue write 1, and updateLocValue writes 9 on rows not already
 * at 1. The read methods pick rows by that flag, and the methods near the end only turn rows into
 * TestStepDB display labels.
 */
package com.obdeno.meetwalk.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.util.StringUtil;
import com.mimetra.rtring_c.logic.main.TestStepDB;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DBManager {

	/**
	 * 每个时间段的分钟数
	 */
	int meanValue = 5;
	private DatabaseHelper helper;
	private SQLiteDatabase db;

	/**
	 * These fields are filled once in the constructor, so add, updateStep and query5MinuteStep use
	 * the hour and slot of construction time, not the time in their currenttime argument.
	 */
	int year;
	int month;
	int week;
	int hour;
	int minute;
	/**
	 * The "state" preferences file, read here only for the stored "userId" entry.
	 */
	SharedPreferences mState;

	private Context mContext;

	public DBManager(Context con) {

		mContext = con;
		// 因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0,
		// mFactory);
		// 所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
		db = DatabaseHelper.getInstance(con).getWritableDatabase();
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		week = calendar.get(Calendar.WEEK_OF_YEAR);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// The user id comes from stored preferences first, then from the current login session,
		// and finally from a fixed placeholder, so loginUserId is never empty after construction.
		mState = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
		loginUserId = mState.getString("userId", "");
		if (!StringUtil.isNotEmpty(loginUserId)) {
			if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())) {
				loginUserId = AppContext.UserSession.getLoginEntity().getUserId();
			} else {
				loginUserId = "demo_user";
			}
		}
	}

	/**
	 * Most SQL below filters on this id, so the value chosen in the constructor decides whose rows
	 * are read and written.
	 */
	String loginUserId;

	/**
	 * 插入一条步数信息
	 */
	public void add(String currenttime, int steps) {
		db.beginTransaction(); // 开始事务
		try {
			// The values fill the columns in table order: auto id, userid, currenttime, steps,
			// year, month, week, hour, slot and to_server. The final 0 marks the row as not yet
			// uploaded.
			db.execSQL("INSERT INTO stepinfo VALUES(null,?, ?, ? , ? , ? , ? ,? , ? ,?)", new Object[] { loginUserId, currenttime, steps, year, month, week, hour, minute / meanValue, 0 });

			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception ex) {

			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, ex);
		} finally {

			db.endTransaction(); // 结束事务
		}
	}
	
	/**
	 * Overwrites steps and currenttime on the row matching this user, the date part of
	 * currenttime, and the hour and slot from construction. If no row matches, nothing changes,
	 * and failures go only to the crash reporter.
	 */
	public void updateStep(String currenttime, int steps){
		try {
			ContentValues cv = new ContentValues();
			cv.put("steps", steps);
			cv.put("currenttime", currenttime);
			// The first 10 characters are the "yyyy-MM-dd" date part, so currenttime must be at
			// least that long or substring throws, which the catch below reports.
			String time = currenttime.substring(0, 10);
			db.update("stepinfo", cv, "userid='"+loginUserId+"' and currenttime like '%" + time + "%' and hour=" + hour + " and minute=" + minute / meanValue, null);
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(mContext, e);
		}
	}

	/**
	 * 同步数据到本地数据库
	 * 
	 * @param currenttime
	 * @param steps
	 */
	public void syncServiceLocationData(String currenttime, int steps) {
		db.beginTransaction(); // 开始事务
		try {
			// Because currenttime uses the fixed-width "yyyy-MM-dd HH:mm:ss" form, string
			// comparison orders it correctly, and every earlier row of this user is removed before
			// one summary row is written. The transaction keeps the delete from committing if the
			// insert fails.
			db.delete("stepinfo", "userid='"+loginUserId+"' and currenttime <= ?", new String[] { currenttime });
			// Characters 14 to 15 are the minutes of currenttime, so a time with minutes 42 is
			// stored in slot 42 / 5 = 8. The final 1 marks the row as already on the server.
			db.execSQL("INSERT INTO stepinfo VALUES(null,?, ?, ? , ? , ? , ? ,? , ? ,?)", new Object[] { loginUserId, currenttime, steps, year, month, week, hour, Integer.parseInt(currenttime.substring(14, 16)) / meanValue, 1 });

			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception ex) {

			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, ex);
		} finally {

			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * delete old information
	 * 
	 * @param currenttime
	 */
	public void deleteInfo(String currenttime, int steps) {
		// Removes only the rows whose timestamp equals currenttime exactly; steps is not used.
		db.delete("stepinfo", "userid='"+loginUserId+"' and currenttime = ?", new String[] { currenttime });
	}

	/**
	 * 获取全部的信息
	 * 
	 * @return 步数列表
	 */
	public List<Integer> queryAll() {

		List<Integer> list = new ArrayList<Integer>();
		List<String> listtime = new ArrayList<String>();
		String sql = "SELECT steps,currenttime FROM stepinfo where userid='"+loginUserId+"'";

		Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {

			int steps = c.getInt(c.getColumnIndex("steps"));
			String currenttime = c.getString(c.getColumnIndex("currenttime"));
			list.add(steps);
			listtime.add(currenttime);
		}
		c.close();
		Log.v("size:", list.size() + ":" + listtime.size());

		return list;

	}

	public int query5MinuteStep(String currenttime) {

	
		int steps = 0;
		String time = currenttime.substring(0, 10);
		// Only rows with to_server 0 are matched. If several match, the loop leaves the last one
		// read, and 0 is returned when none match.
		String sql = "SELECT steps,currenttime,hour,minute FROM stepinfo where userid='"+loginUserId+"' and currenttime like '%" + time + "%' and hour=" + hour + " and minute=" + minute / meanValue + " and to_server=0";

		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			// 找到了
			steps = c.getInt(c.getColumnIndex("steps"));
		}
		c.close();
		return steps;
	}

	/**
	 * Adds minutes to a "yyyy-MM-dd HH:mm:ss" string using Calendar arithmetic, so hour and day
	 * rollovers are handled. If the input does not parse, it is returned unchanged.
	 */
	private String addMinutes(String time, int minutes) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateFormat.parse(time));
			cal.add(Calendar.MINUTE, minutes);
			return dateFormat.format(cal.getTime());
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * 获取全部未上传的信息
	 * 
	 * @return List<PhoneData>
	 */
	public List<PhoneData> query5MinuteStepService(String currenttime) {

	
		List<PhoneData> list = new ArrayList<PhoneData>();
		String time = currenttime.substring(0, 10);
		String ago = "";
		int m5 = minute / meanValue;
		if (m5 >= 1 && m5 <= 11) {
			ago = " and minute<" + m5;
		} else {
			ago = " and minute>" + m5;
		}

		// The query returns every row of this user still flagged 0, whatever its date. Each row
		// becomes a five-minute PhoneData interval with its row id, so updateValue can later mark
		// exactly those rows.
		String sql = "SELECT _id,steps,currenttime,hour,minute FROM stepinfo where userid='"+loginUserId+"' and to_server=0";

		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			// 找到了
			int id = c.getInt(c.getColumnIndex("_id"));
			int steps = c.getInt(c.getColumnIndex("steps"));
			String currenttimec = c.getString(c.getColumnIndex("currenttime"));
			int minutec = c.getInt(c.getColumnIndex("minute"));

			String startTime = "";
			String endTime = "";
			// Keeps everything before the first colon, the date and hour; for a timestamp at hour
			// 14 this ends in " 14".
			String format = currenttimec.substring(0, currenttimec.indexOf(":"));
			// Builds the interval from the slot number. Slot 7 gives start ":35:00" and end
			// ":40:00", both two digits, so no zero padding is needed.
			if (minutec > 1) {
				startTime = format + ":" + (meanValue * minutec) + ":00";
				// Bucket 11 starts at :55. The end is minute 00 of the next hour, and at hour 23
				// " 00:00:00" of the next day.
				if (minutec == 11) {
					endTime = addMinutes(startTime, meanValue);
				} else {
					endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";
				}

			} else if (minutec == 1) {
				// Slot 1 needs a padded start (":05:00") but its end ":10:00" already has two
				// digits.
				startTime = format + ":0" + (meanValue * minutec) + ":00";
				endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";

			} else {
				// Slot 0 pads both ends, giving ":00:00" to ":05:00".
				startTime = format + ":0" + (meanValue * minutec) + ":00";
				endTime = format + ":0" + ((minutec + 1) * meanValue) + ":00";

			}

			PhoneData pd = new PhoneData();
			pd.setId(id);
			pd.setStartTime(startTime);
			pd.setSteps(steps + "");
			pd.setEndTime(endTime);
			// Step rows are always sent with sport type "1".
			pd.setSportType("1");
			list.add(pd);
		}
		c.close();
		return list;
	}

	/**
	 * 获取当前一天没有读取的信息(即，重传时使用，如果当前一天有未传的内容，则需要重传这些记录包含以前未传成功的所有数据)
	 * 
	 * @return List<PhoneData>
	 */
	public List<PhoneData> queryContentCurrent5MinuteStepService(String currenttime) {

	
		List<PhoneData> list = new ArrayList<PhoneData>();
		String time = currenttime.substring(0, 10);
		String ago = "";
		int m5 = minute / meanValue;
		if (m5 >= 1 && m5 <= 11) {
			ago = " and minute<=" + m5;
		} else {
			ago = " and minute>=" + m5;
		}
		// "!= 1" keeps both unsent rows (0) and rows marked 9 by updateLocValue, so a retry also
		// sends those rows.
		String sql = "SELECT _id,steps,currenttime,hour,minute FROM stepinfo where userid='"+loginUserId+"' and to_server !=1";

		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			// 找到了
			int id = c.getInt(c.getColumnIndex("_id"));
			int steps = c.getInt(c.getColumnIndex("steps"));
			String currenttimec = c.getString(c.getColumnIndex("currenttime"));
			int minutec = c.getInt(c.getColumnIndex("minute"));

			String startTime = "";
			String endTime = "";
			String format = currenttimec.substring(0, currenttimec.indexOf(":"));
			if (minutec > 1) {
				startTime = format + ":" + (meanValue * minutec) + ":00";
				if (minutec == 11) {
					endTime = addMinutes(startTime, meanValue);
				} else {
					endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";
				}

			} else {
				if (minutec == 1) {
					startTime = format + ":0" + (meanValue * minutec) + ":00";
					endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";
				} else {
					startTime = format + ":0" + (meanValue * minutec) + ":00";
					endTime = format + ":0" + ((minutec + 1) * meanValue) + ":00";
				}
			}

			PhoneData pd = new PhoneData();
			pd.setId(id);
			pd.setStartTime(startTime);
			pd.setSteps(steps + "");
			pd.setEndTime(endTime);
			pd.setSportType("1");
			list.add(pd);
		}
		c.close();
		return list;
	}

	/**
	 * 获取当天的信息
	 * 
	 * @return List<PhoneData>
	 */
	public List<PhoneData> queryDay5MinuteStepService(String currenttime) {

		List<PhoneData> list = new ArrayList<PhoneData>();
		String time = currenttime.substring(0, 10);
		Cursor c = null;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Adds 24 hours to the parsed time, so the upper bound is the same clock time on the
			// next day. A malformed currenttime throws ParseException here, before any row is
			// read.
			long date = dateFormat.parse(currenttime).getTime() + (60 * 60 * 1000 * 24L);
			Date d = new Date(date);
			String nextDate = dateFormat.format(d);
			// The lower bound is the bare date, which sorts before every timestamp of that day.
			// The range therefore runs from midnight to the next day's matching clock time, and
			// to_server is not filtered.
			String sql = "SELECT _id,steps,currenttime,hour,minute FROM stepinfo where userid='"+loginUserId+"' and currenttime>='" + time + "' and currenttime<= '" + nextDate + "'";
			c = db.rawQuery(sql, null);

			while (c.moveToNext()) {
				// 找到了
				int id = c.getInt(c.getColumnIndex("_id"));
				int steps = c.getInt(c.getColumnIndex("steps"));
				String currenttimec = c.getString(c.getColumnIndex("currenttime"));
				int minutec = c.getInt(c.getColumnIndex("minute"));

				String startTime = "";
				String endTime = "";
				String format = currenttimec.substring(0, currenttimec.indexOf(":"));
				if (minutec > 1) {
					startTime = format + ":" + (meanValue * minutec) + ":00";
					if (minutec == 11) {
						endTime = addMinutes(startTime, meanValue);
					} else {
						endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";
					}

				} else if (minutec == 1) {
					startTime = format + ":0" + (meanValue * minutec) + ":00";
					endTime = format + ":" + ((minutec + 1) * meanValue) + ":00";
				} else {
					startTime = format + ":0" + (meanValue * minutec) + ":00";
					endTime = format + ":0" + ((minutec + 1) * meanValue) + ":00";
				}

				PhoneData pd = new PhoneData();
				pd.setId(id);
				pd.setStartTime(startTime);
				pd.setSteps(steps + "");
				pd.setEndTime(endTime);
				pd.setSportType("1");

				// 跳过与上一条开始时间相同的记录
				if (list.size() > 0 && pd.getStartTime().equals(list.get(list.size() - 1).getStartTime())) {
					continue;
				}
				list.add(pd);
			}

			c.close();
		} catch (ParseException e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, e);
			return list;
		} finally {
			if (null != c && !c.isClosed()) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * 更新
	 */
	public void updateValue(List<PhoneData> phoneData) {
		// All rows are marked in one transaction, so an exception on any item rolls back the marks
		// on every item.
		db.beginTransaction(); // 开始事务
		try {
			for (int i = 0; i < phoneData.size(); i++) {
				PhoneData item = phoneData.get(i);
				ContentValues cv = new ContentValues();
				cv.put("to_server", 1);
				db.update("stepinfo", cv, "userid='"+loginUserId+"' and _id=" + item.getId(), null);
			}

			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, ex);
		} finally {

			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * 更新
	 */
	public void updateLocValue(List<PhoneData> phoneData) {
		db.beginTransaction(); // 开始事务
		Cursor c = null;
		try {
			for (int i = 0; i < phoneData.size(); i++) {
				// Reads the current flag of each row first so that a row already at 1 keeps that
				// value.
				String sql = "SELECT _id,to_server FROM stepinfo where userid='"+loginUserId+"' and _id ='" + phoneData.get(i).getId() + "' ";
				c = db.rawQuery(sql, null);
				while (c.moveToNext()) {
					int toserver = c.getInt(c.getColumnIndex("to_server"));
					// Rows already flagged 1 are left alone; any other value, 0 or 9, becomes 9.
					if (toserver == 1) {
					} else {
						PhoneData item = phoneData.get(i);
						ContentValues cv = new ContentValues();
						cv.put("to_server", 9);
						db.update("stepinfo", cv, "userid='"+loginUserId+"' and _id=" + item.getId(), null);
					}
				}
				// The cursor is closed on every pass because it is reassigned on the next one. The
				// close in finally covers an exception raised mid-loop.
				c.close();
			}
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, ex);
		} finally {
			try {
				if (null != c) {
					c.close();

				}
				if (db != null) {
					db.endTransaction(); // 结束事务
				}
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(mContext, e);
			}
		}
	}

	/**
	 * 返回每天的步数
	 * 
	 * @param currenttime
	 * @return
	 */
	public int queryDayStep(String currenttime, boolean isttandloop) {

		// 获取未传到服务器的数据来展示。(剔除已经上传的，但是没有删除的数据)

		int totalStep = 0;
		String time = currenttime.substring(0, 10);
		// When the flag is true, the sum covers rows flagged 0 and 9; otherwise it covers only
		// rows flagged 0. Rows already uploaded (1) are never counted.
		if (isttandloop) {
			String sql = "SELECT sum(steps) FROM stepinfo where userid='"+loginUserId+"' and currenttime like '%" + time + "%' and to_server !=1";
			Cursor c = db.rawQuery(sql, null);

			while (c.moveToNext()) {

				// The column name must match the SQL expression text "sum(steps)" exactly for
				// getColumnIndex to find it.
				totalStep = c.getInt(c.getColumnIndex("sum(steps)"));
			}
			c.close();
		} else {
			String sql = "SELECT sum(steps) FROM stepinfo where userid='"+loginUserId+"' and currenttime like '%" + time + "%' and to_server =0";

			Cursor c = db.rawQuery(sql, null);

			while (c.moveToNext()) {
				// 找到了
				totalStep = c.getInt(c.getColumnIndex("sum(steps)"));
			}
			c.close();
		}

		return totalStep;
	}

	public void updateAfterHandLoopUpload(int id) {
		// 更新
		db.beginTransaction(); // 开始事务
		try {
			ContentValues cv = new ContentValues();
			// Sets the steps column of the given row to 1; to_server is not touched.
			cv.put("steps", 1);
			db.update("stepinfo", cv, "userid='"+loginUserId+"' and _id=" + id, null);

			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception ex) {
			ex.printStackTrace();
			PgyCrashManager.reportCaughtException(mContext, ex);
		} finally {

			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * 返回所有的步数之和
	 * 
	 * @return
	 */
	public int querySumStep() {
		int totalStep = 0;
		String sql = "SELECT sum(steps) FROM stepinfo where userid='"+loginUserId+"'";
		Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {
			// 找到了
			totalStep = c.getInt(0);
		}
		c.close();

		return totalStep;
	}

	/**
	 * 取出最后一条信息
	 * 
	 * @return
	 */
	public String queryCurrentTime(String currenttime) {
		String time = "";
		// Rows come back ordered by currenttime, and the last row read wins. This returns "" when
		// the user has no rows, and the argument is not used.
		String sql = "SELECT currenttime FROM stepinfo where userid='"+loginUserId+"' order by currenttime";
		Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {

			time = c.getString(c.getColumnIndex("currenttime"));
		}
		c.close();
		return time;
	}

	/**
	 * 查询特定日期的数据
	 */
	public List<StepsBean> queryOrderByDay(String currenttime) {
		String time = currenttime.substring(0, 10);
		// This query has no user filter, so it returns the matching rows of every user stored on
		// the device.
		String sql = "SELECT userid,steps,currenttime,year,month,week,hour FROM stepinfo where currenttime like '%" + time + "%'";

		Cursor c = db.rawQuery(sql, null);

		List<StepsBean> list = new ArrayList<StepsBean>();

		while (c.moveToNext()) {

			String userid = c.getString(c.getColumnIndex("userid"));
			int steps = c.getInt(c.getColumnIndex("steps"));
			String currenttimec = c.getString(c.getColumnIndex("currenttime"));
			int yearc = c.getInt(c.getColumnIndex("year"));
			int monthc = c.getInt(c.getColumnIndex("month"));
			int weekc = c.getInt(c.getColumnIndex("week"));
			int hourc = c.getInt(c.getColumnIndex("hour"));

			StepsBean ufsb = new StepsBean();
			ufsb.setUserid(userid);
			ufsb.setCurrenttime(currenttimec);
			ufsb.setSteps(steps);
			ufsb.setYear(yearc);
			ufsb.setMonth(monthc);
			ufsb.setWeek(weekc);
			ufsb.setHour(hourc);

			list.add(ufsb);
		}
		c.close();

		return list;
	}

	/**
	 * 查询一周的信息
	 * 
	 * @return
	 */
	public List<StepsBean> queryOrderByWeek() {
		// strftime('%Y%W') groups rows by year and Monday-based week number. The non-aggregated
		// columns come from one row of each group, as SQLite does for bare columns in an aggregate
		// query.
		String sql = "select sum(steps),currenttime,year,month,week,hour FROM stepinfo where userid='"+loginUserId+"' group by strftime('%Y%W',currenttime)";

		Cursor c = db.rawQuery(sql, null);

		List<StepsBean> list = new ArrayList<StepsBean>();

		while (c.moveToNext()) {
			int steps = c.getInt(c.getColumnIndex("sum(steps)"));
			String currenttimec = c.getString(c.getColumnIndex("currenttime"));
			int yearc = c.getInt(c.getColumnIndex("year"));
			int monthc = c.getInt(c.getColumnIndex("month"));
			int weekc = c.getInt(c.getColumnIndex("week"));
			int hourc = c.getInt(c.getColumnIndex("hour"));

			StepsBean ufsb = new StepsBean();
			ufsb.setCurrenttime(currenttimec);
			ufsb.setSteps(steps);
			ufsb.setYear(yearc);
			ufsb.setMonth(monthc);
			ufsb.setWeek(weekc);
			ufsb.setHour(hourc);

			list.add(ufsb);
		}
		c.close();

		return list;
	}

	/**
	 * 查询一个月的信息
	 * 
	 * @return
	 */
	public List<StepsBean> queryOrderByMonth() {

		// The same approach as queryOrderByWeek, with '%Y%m' grouping rows by calendar month.
		String sql = "select sum(steps),currenttime,year,month,week,hour FROM stepinfo where userid='"+loginUserId+"' group by strftime('%Y%m',currenttime)";

		Cursor c = db.rawQuery(sql, null);

		List<StepsBean> list = new ArrayList<StepsBean>();

		while (c.moveToNext()) {

			int steps = c.getInt(c.getColumnIndex("sum(steps)"));
			String currenttimec = c.getString(c.getColumnIndex("currenttime"));
			int yearc = c.getInt(c.getColumnIndex("year"));
			int monthc = c.getInt(c.getColumnIndex("month"));
			int weekc = c.getInt(c.getColumnIndex("week"));
			int hourc = c.getInt(c.getColumnIndex("hour"));

			StepsBean ufsb = new StepsBean();
			ufsb.setCurrenttime(currenttimec);
			ufsb.setSteps(steps);
			ufsb.setYear(yearc);
			ufsb.setMonth(monthc);
			ufsb.setWeek(weekc);
			ufsb.setHour(hourc);

			list.add(ufsb);
		}
		c.close();

		return list;
	}

	/**
	 * 删除stepinfo数据表
	 */
	public void deleteTable() {
		// After the drop, every other method here fails on the missing table until something
		// creates it again.
		db.execSQL("DROP TABLE stepinfo");
	}

	/**
	 * close database 系统退出的时候一定要把数据库关了，否则，会引起Leak异常
	 */
	public void closeDB() {
		// Must be the last call on this instance, because every method uses db.
		db.close();
	}

	// =========================================================================================================================
	// ==============================测试步数读取数据库 相关start
	// ==================================
	// =========================================================================================================================

	/**
	 * 查询当天特定日期的数据
	 */
	public List<TestStepDB> queryTestDayDbDayStep(String currenttime) {
		String time = currenttime.substring(0, 10);
		// These test queries read every user's rows, and the flag is shown as a label: 0 means not
		// uploaded, 9 means read locally, and any other value means uploaded.
		String sql = "SELECT userid,currenttime,steps,to_server FROM stepinfo where  currenttime like '%" + time + "%' ";

		Cursor c = db.rawQuery(sql, null);
		List<TestStepDB> list = new ArrayList<TestStepDB>();
		while (c.moveToNext()) {

			TestStepDB tstepDB = new TestStepDB();
			tstepDB.setUserid("id:" + c.getString(0));
			tstepDB.setCurrenttime("" + c.getString(1));
			tstepDB.setSteps(c.getString(2));
			if (c.getString(3).equals("0")) {
				tstepDB.setIsUptoService("上传到服务器：NO");
			} else {
				if (c.getString(3).equals("9")) {
					tstepDB.setIsUptoService("本地读取：YES");
				} else {
					tstepDB.setIsUptoService("上传到服务器：YES");
				}
			}
			list.add(tstepDB);

		}
		c.close();

		return list;
	}

	/**
	 * 显示固定日期的所有信息
	 * 
	 * @return
	 */
	public List<TestStepDB> queryTestAllDayDbDayStep() {

		// Lists every user's rows for one fixed day written into the SQL.
		String sql = "SELECT userid,currenttime,steps,to_server FROM stepinfo  where currenttime like '%2015-08-18%'";

		Cursor c = db.rawQuery(sql, null);
		List<TestStepDB> list = new ArrayList<TestStepDB>();
		while (c.moveToNext()) {

			TestStepDB tstepDB = new TestStepDB();
			tstepDB.setUserid("id:" + c.getString(0));
			tstepDB.setCurrenttime("" + c.getString(1));
			tstepDB.setSteps(c.getString(2));
			if (c.getString(3).equals("0")) {
				tstepDB.setIsUptoService("上传到服务器：NO");
			} else {

				if (c.getString(3).equals("9")) {
					tstepDB.setIsUptoService("读取本地：YES");
				} else {
					tstepDB.setIsUptoService("上传到服务器：YES");
				}
			}
			list.add(tstepDB);

		}
		c.close();

		return list;
	}

	/**
	 * 显示当天所有信息
	 * 
	 * @return
	 */
	public List<TestStepDB> queryTestGPSAllDayDbDayStep() {

		// Reads the GPSRunInfo table instead of stepinfo and reports the distance column as the
		// step value. It filters on today's date, formatted with the device's current clock.
		String sql = "SELECT _user_id,start_time,distance,sync_to_server FROM GPSRunInfo  where currenttime like '%" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()).subSequence(0, 10) + "%' ";

		Cursor c = db.rawQuery(sql, null);
		List<TestStepDB> list = new ArrayList<TestStepDB>();
		while (c.moveToNext()) {

			TestStepDB tstepDB = new TestStepDB();
			tstepDB.setUserid("id:" + c.getString(0));
			tstepDB.setCurrenttime("" + c.getString(1));
			tstepDB.setSteps(c.getInt(2) + "");
			if (c.getString(3).equals("0")) {
				tstepDB.setIsUptoService("上传到服务器：NO");
			} else {

				if (c.getString(3).equals("9")) {
					tstepDB.setIsUptoService("读取本地：YES");
				} else {
					tstepDB.setIsUptoService("上传到服务器：YES");
				}
			}
			list.add(tstepDB);

		}
		c.close();

		return list;
	}

	/**
	 * 显示当天所有信息
	 * 
	 * @return
	 */
	public List<TestStepDB> queryTestPhoneAllDayDbDayStep() {

		// Same as queryTestDayDbDayStep, but the date is taken from the device's current clock
		// instead of an argument.
		String sql = "SELECT userid,currenttime,steps,to_server FROM stepinfo  where currenttime like '%" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()).subSequence(0, 10) + "%' ";

		Cursor c = db.rawQuery(sql, null);
		List<TestStepDB> list = new ArrayList<TestStepDB>();
		while (c.moveToNext()) {

			TestStepDB tstepDB = new TestStepDB();
			tstepDB.setUserid("id:" + c.getString(0));
			tstepDB.setCurrenttime("" + c.getString(1));
			tstepDB.setSteps(c.getInt(2) + "");
			if (c.getString(3).equals("0")) {
				tstepDB.setIsUptoService("上传到服务器：NO");
			} else {

				if (c.getString(3).equals("9")) {
					tstepDB.setIsUptoService("读取本地：YES");
				} else {
					tstepDB.setIsUptoService("上传到服务器：YES");
				}
			}
			list.add(tstepDB);

		}
		c.close();

		return list;
	}

	// =========================================================================================================================
	// ==============================测试步数读取数据库 相关end
	// ==================================
	// =========================================================================================================================
}

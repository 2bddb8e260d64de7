/*
 * Stores per-interval activity records for a user in a local SQLite table and reads them back in
 * several shapes. A batch save deletes the synced rows in the time span the batch covers and then
 * inserts the batch, each row carrying a 0/1 flag for whether it has reached the server. Readers
 * filter on that flag, on state, or on start_time ranges compared as text. Static helpers wrap
 * each operation as fetch singleton, open, run, close, logging failures and returning an empty
 * list, -1 or false. Stored times are turned into returned times either through TimeZoneHelper or
 * by a fixed shift of 28800000 ms (eight hours), depending on the reader.
 */
package com.mimetra.rtring_c.db.logic;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.obdeno.mdschool.BodyBuildingApplication;
import com.obdeno.meetwalk.model.HandLoopData;
import com.mimetra.band.dto.SportRecord;
import com.mimetra.rtring_c.db.MyDataBase;
import com.mimetra.rtring_c.db.TableRoot;
import com.mimetra.utils.TimeZoneHelper;
import com.mimetra.utils._Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Observer;

/**
 * Table wrapper over the inherited TableRoot helpers (insert, update, delete, query, open, close);
 * one shared instance serves every static helper, and each helper opens and closes it around a
 * single operation.
 */
@SuppressLint("SimpleDateFormat")
public class UserDeviceRecord extends TableRoot
{
	private final static String TAG = UserDeviceRecord.class.getSimpleName();
	
	/** 本类的单例 */
	private static UserDeviceRecord instance = null;

	public static final String TABLE_NAME = "user_device_record";

	private static final String COLUMN_KEY_ID = "_record_id";
	private static final String COLUMN_KEY_ACOUNT$UID = "_user_id";
	public static final String COLUMN_DEVICE_ID = "device_id";
	/**
	 * Stored as text in "yyyy-MM-dd HH:mm:ss" form, which is the form the parsers here expect;
	 * because the column is TEXT, every range filter below compares strings, and those orderings
	 * follow time only while all values share that fixed-width form.
	 */
	public static final String COLUMN_START_TIME = "start_time";
	/**
	 * Readers filter on this value with "state>0" or "state!=0", and the HandLoopData readers hand
	 * it on as the sport type.
	 */
	public static final String COLUMN_STATE = "state";
	public static final String COLUMN_STEP = "step";
	public static final String COLUMN_DURATION = "duration";
	public static final String COLUMN_DISTANCE = "distance";
	public static final String COLUMN_DAY_INDEX = "day_index";
	public static final String COLUMN_IS_SLEEP = "is_sleep";
	public static final String COLUMN_STEPS_PART = "steps_part";
	public static final String COLUMN_DISTANCE_PART = "distance_part";
	/**
	 * 1 once the row is known to the server, 0 otherwise; insertDaySynopic writes it from a
	 * boolean, both update paths set it to 1, and the batch replace deletes only rows holding 1.
	 */
	public static final String COLUMN_SYNC_TO_SERVER = "sync_to_server";
	/**
	 * Neither timestamp column is written by this class; both take SQLite's
	 * datetime('now','localtime') default when a row is inserted.
	 */
	public static final String COLUMN_CREATE_TIME="create_time";
	public static final String COLUMN_KEY_UPDATE$TIME="_update_time";


	private UserDeviceRecord(final Context context) {
		super(context);
	}

	/**
	 * Lazily creates the single instance from BodyBuildingApplication.getAppInstance(context);
	 * later calls return that instance and ignore their context argument.
	 */
	public static UserDeviceRecord getInstance(final Context context)
	{
		if (instance == null)
			instance = new UserDeviceRecord(BodyBuildingApplication.getAppInstance(context));

		return instance;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getTableDesc() {
		return "首页”消息“缓存";
	}

	@Override
	public int getID() {
		return 2;
	}

	@Override
	public void refreshDataFromServer() {
		//不从远程更新运动record
	}
	
	
	/** 本表的创建SQL语句 */
	public static final String DB_CREATE = "CREATE TABLE " +TABLE_NAME
			+ " ( "
			+ COLUMN_KEY_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ COLUMN_KEY_ACOUNT$UID +" INTEGER,"
			+ COLUMN_DEVICE_ID +" INTEGER,"
			+ COLUMN_START_TIME +" TEXT,"
			+ COLUMN_STATE +" INTEGER,"
			+ COLUMN_STEP + " INTEGER,"
			+ COLUMN_DURATION +" INTEGER,"
			+ COLUMN_DISTANCE +" INTEGER,"
			+ COLUMN_DAY_INDEX +" INTEGER,"
			+ COLUMN_IS_SLEEP +" INTEGER,"
			+ COLUMN_STEPS_PART +" INTEGER,"
			+ COLUMN_DISTANCE_PART +" INTEGER,"
			+ COLUMN_SYNC_TO_SERVER +" INTEGER,"
			+ COLUMN_CREATE_TIME +" TIMESTAMP default (datetime('now', 'localtime')),"
			+ COLUMN_KEY_UPDATE$TIME+" TIMESTAMP default (datetime('now', 'localtime'))"
			+")";


	/**
	 * Flattens a SportRecord into the column-wise insert; a null record inserts nothing and
	 * returns -1, otherwise the result of TableRoot.insert is returned.
	 */
	public long insertDaySynopic(String userId, boolean isSyncedToServer, SportRecord day)
	{
		if(day != null)
		{
			return insertDaySynopic(isSyncedToServer, userId
					, day.getDevice_id()
					, day.getStart_time()
					, day.getState()
					, day.getStep()
					, day.getDuration()
					, day.getDistance()
					, day.getDay_index()
					, day.getIs_sleep()
					, day.getStepsPart()
					, day.getDistancePart());
		}
		return -1;
	}

	/**
	 * Every value arrives as a string, including those bound for INTEGER columns; SQLite's column
	 * affinity stores numeric text in those columns as integers.
	 */
	private long insertDaySynopic(boolean isSyncedToServer,
	                              final String user_id,
	                              final String device_id,
	                              final String start_time,
	                              final String state,
	                              final String step,
	                              final String duration,
	                              final String distance,
	                              final String day_index,
	                              final String is_sleep,
	                              final String steps_part,
	                              final String distance_part)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, user_id);
		initialValues.put(COLUMN_DEVICE_ID, device_id);
		initialValues.put(COLUMN_START_TIME, start_time);
		initialValues.put(COLUMN_STATE, state);
		initialValues.put(COLUMN_STEP, step);
		initialValues.put(COLUMN_DURATION, duration);
		initialValues.put(COLUMN_DISTANCE, distance);
		initialValues.put(COLUMN_DAY_INDEX, day_index);
		initialValues.put(COLUMN_IS_SLEEP, is_sleep);
		initialValues.put(COLUMN_STEPS_PART, steps_part);
		initialValues.put(COLUMN_DISTANCE_PART, distance_part);
		// The boolean becomes 1 or 0 because deleteDaySynopicWithRange and the readers test this
		// column with "in (0,1)", "in (1)", "=0" and "=1".
		initialValues.put(COLUMN_SYNC_TO_SERVER, isSyncedToServer ? 1 : 0);

		return super.insert(TABLE_NAME, null, initialValues);
	}

	/**
	 * Replaces a batch in one transaction: deletes the synced rows whose start_time lies between
	 * the batch's earliest and latest start, then inserts every record. Only the first and last
	 * elements set that span, so the list must be ordered by start time, ascending or descending.
	 * An empty list deletes nothing and commits; a null list throws, and endTransaction in finally
	 * then rolls back.
	 */
	public void insertDaySynopics(List<SportRecord> records ,String userId, boolean isSyncedToServer)
	{
		SQLiteDatabase sqlDb = db.getDb(true);
		sqlDb.beginTransaction();
		try {
		updateTime = new Date();
		if(records.size()>0){
			String big_start=(records.get(0)).getStart_time();
			String small_start=records.get(records.size()-1).getStart_time();
			// When both ends parse, the earlier start ends up in big_start: a first element at
			// 10:00:00 and a last at 08:00:00 give big_start 08:00:00 and small_start 10:00:00. On
			// a parse failure the first and last values are kept as they are.
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date date1 = s.parse(records.get(0).getStart_time());
				Date date2 = s.parse(records.get(records.size()-1).getStart_time());
				if (date1.getTime() > date2.getTime()) {
					big_start = records.get(records.size() - 1).getStart_time();
					small_start = records.get(0).getStart_time();
				}
			}catch(ParseException e){

			}
			// false limits the delete to rows flagged 1, so rows still flagged 0 stay beside the
			// newly inserted copies; both bounds are inclusive.
			deleteDaySynopicWithRange(userId,big_start,small_start,false);
		}
		for (SportRecord d : records) {
			insertDaySynopic(userId, isSyncedToServer, d);
		}
		// An exception thrown anywhere above skips this call, so endTransaction discards the work
		// done inside this transaction instead of committing it.
		sqlDb.setTransactionSuccessful();
		} finally {
			sqlDb.endTransaction();
		}
	}
	
	/**
	 * Sets the flag to 1 for each row of the user whose start_time lies in the inclusive text
	 * range from starTime to endTime; returns TableRoot.update's result.
	 */
	private long updateForSynced(String userId, String starTime, String endTime)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_SYNC_TO_SERVER, 1);
		return super.update(TABLE_NAME, contentValues, COLUMN_KEY_ACOUNT$UID + "=" + quote(userId) + " and " + COLUMN_START_TIME + ">=" + quote(starTime) + " and " + COLUMN_START_TIME + "<=" + quote(endTime));
	}

	/**
	 * Escapes and single-quotes a value so it can be concatenated into WHERE clauses;
	 * String.valueOf turns null into the four-letter text "null", which is then compared as a
	 * string rather than as SQL NULL.
	 */
	private static String quote(String value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


	/**
	 * 注意：　删除完成后，你可以传入$isDeleteAllRecord的值为false，以实现保留(本地存在的)未同步的数据的效果。
	 * 
	 * @see #insertDaySynopics(List, String, boolean)
	 * 
	 * @param userId
	 * @param startTime
	 * @param endTime
	 * @param isDeleteAllRecord　是删除（范围内的）所有数据还是只删除已同步的数据
	 * @return
	 */
	public long deleteDaySynopicWithRange(String userId, String startTime, String endTime, boolean isDeleteAllRecord)
	{
		// Returns whatever TableRoot.delete reports; when startTime sorts after endTime as text,
		// no row matches and nothing is deleted.
		return super.delete(TABLE_NAME, COLUMN_KEY_ACOUNT$UID + "=" + quote(userId) + " and " + COLUMN_START_TIME + ">=" + quote(startTime) + " and " + COLUMN_START_TIME + "<=" + quote(endTime) + " and "+ COLUMN_SYNC_TO_SERVER + " in ("+ (isDeleteAllRecord ? "0,1":"1") +")");
	}

	/**
	 * 效率很低的db操作全部放到子线程执行，保存成功后通知观察者.
	 *
	 * @param context
	 * @param sroList
	 * @param userId
	 * @param isSyncedToServer
	 * @param dataChangedObserver
	 */
	public static void saveToSqliteAsync(final Context context, final List<SportRecord> sroList, final String userId, final boolean isSyncedToServer, final Observer dataChangedObserver)
	{
		// The save runs through AsyncTask, whose onPostExecute runs on the main thread; the
		// observer receives update(null, null), so it learns only that data changed and must
		// re-read it.
		new AsyncTask<Object, Object, Boolean>() {
			@Override
			protected Boolean doInBackground(Object... params)
			{
				return saveToSqlite(context, sroList, userId, isSyncedToServer);
			}

			@Override
			protected void onPostExecute(Boolean saveSucess)
			{
				// 保存成功才激发通知
				if(saveSucess && dataChangedObserver != null) {
					dataChangedObserver.update(null, null);
				}
			}
		}.execute();
	}
	
	/**
	 * @param context
	 * @param userId
	 * @param isSyncedToServer 本本地sqlite中的同步状态（查完server后insert时，本地数据状态肯定要保存为“已同步”）
	 * @return true表示保存成功
	 */
	public static boolean saveToSqlite(Context context, List<SportRecord> sroList, String userId, boolean isSyncedToServer)
	{
		// Any exception from getting, opening or saving is logged and reported as false; an
		// exception while closing is dropped and does not change the result.
		boolean saveSucess = false;
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			udr.insertDaySynopics(sroList, userId, isSyncedToServer);// 缓存到本地sqlite
			saveSucess = true;
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
			saveSucess = false;
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}
		
		return saveSucess;
	}
	
	/**
	 * 查询本地sqlite中指定时间范围内的明细数据.
	 *
	 * @param context
	 * @param userId
	 * @param isDateLengthNeedCompletion 为true时给起止日期补上时间部分
	 * @param isNOTAutoTimeZone 为true时不做本地时间到UTC的转换
	 * @return
	 */
	public static ArrayList<SportRecord> findHistoryForCommon_l(Context context, String userId, String startTime, String endTime, boolean isDateLengthNeedCompletion, boolean isNOTAutoTimeZone)
	{
		// With completion both values get midnight appended, so the range runs from "D
		// 00:00:00.000" to "E 00:00:00.000" for dates D and E, and nothing later on day E is
		// included.
		String realActualStartTime = startTime;
		String realActualEndTime = endTime;
		if(isDateLengthNeedCompletion) {
			realActualStartTime = startTime + " 00:00:00.000";
			realActualEndTime = endTime + " 00:00:00.000";
		}

		ArrayList<SportRecord> l = new ArrayList<>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			// On any exception the empty list created above is returned unchanged.
			l = udr.findHistoryRange_l(userId, realActualStartTime, realActualEndTime, isNOTAutoTimeZone);// 查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}

		return l;
	}

	/**
	 * 给睡眠算法api调用的数据查询（数据来自本地sqlite）.
	 *
	 * @param context
	 * @param userId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static ArrayList<SportRecord> findHistoryForSleepCalculate_l(Context context, String userId, String startTime, String endTime)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			// The instance overload widens this range by one day on each side before querying.
			l = udr.findHistoryForSleepCalculate_l(userId, startTime, endTime);// 查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}

		return l;
	}

	/**
	 * 给睡眠算法api调用的数据查询（数据来自本地sqlite）.
	 *
	 * @param context
	 * @param userId
	 * @param nowDay 当天日期
	 * @return
	 */
	public static ArrayList<SportRecord> findHistoryForSleepCalculate_l(Context context, String userId, String nowDay)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			// The instance overload turns nowDay into the span from nowDay to the following day
			// and then widens it again.
			l = udr.findHistoryForSleepCalculate_l(userId, nowDay);// 查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}

		return l;
	}

	
	/**
	 * 查询本地sqlite中未同步到server的数据.
	 *
	 * @param context
	 * @param userId
	 * @return
	 */
	public synchronized static ArrayList<SportRecord> findHistoryWitchNoSync(Context context, String userId)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			// The method is synchronized on the class, so two callers of this helper never
			// interleave their open and close of the shared instance.
			l = udr.findHistoryWitchNoSync(userId);// 查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}

		return l;
	}

	public static long updateForSynced(final Context context, String userId, String starTime, String endTime)
	{
		// -1 is returned when anything throws; otherwise the row count comes from the private
		// update.
		long row = -1;
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			row = udr.updateForSynced(userId, starTime, endTime);// 更新本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {}
			}
		}

		return row;
	}

	/**
	 * Builds the selection from the user filter, an optional extra condition and a trailing ORDER
	 * BY, and passes it whole as the second argument to query. The twelfth column is computed by
	 * SQLite: start_time shifted by TimeZoneHelper.getTimeZoneOffsetMinute as an "N minute"
	 * modifier, cut to a date; with an offset of 480, a row at 20:00:00 on day D yields day D+1.
	 */
	private Cursor queryHistoryImpl(String userId, String whereExcept)
	{
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quote(userId) + (whereExcept == null ? "":(" and "+whereExcept)) + " order by " + COLUMN_START_TIME + " asc";
		String timeZone = String.valueOf(TimeZoneHelper.getTimeZoneOffsetMinute());
		String day = "strftime('%Y-%m-%d',datetime("+COLUMN_START_TIME+",'"+ timeZone+" minute'))";
		Log.d(TAG,"正在查询明细数据：条件> where="+where + ", 时区偏移："+timeZone);

		return query(new String[]{
				COLUMN_KEY_ID,
				COLUMN_DEVICE_ID,
				COLUMN_START_TIME,
				COLUMN_STATE,
				COLUMN_STEP,
				COLUMN_DURATION,
				COLUMN_DISTANCE,
				COLUMN_DAY_INDEX,
				COLUMN_IS_SLEEP,
				COLUMN_STEPS_PART,
				COLUMN_DISTANCE_PART,
				day
		}, where);
	}

	/**
	 * Reads columns by position, so the indexes must match the projection order in
	 * queryHistoryImpl; the computed date goes into localDate. Rows arrive sorted by start time,
	 * and a row is skipped when _Utils.timeElementsExists reports its start time for the list
	 * built so far. A failure on one row is logged and only that row is skipped; an
	 * OutOfMemoryError ends processing without logging; the cursor is closed in finally.
	 */
	public synchronized ArrayList<SportRecord> findHistory(String userId, String where)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		Cursor c = null;
		try
		{
			c = queryHistoryImpl(userId, where);
			// On an empty cursor isAfterLast is already true, so the loop does not run and an
			// empty list is returned.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				try
				{
					SportRecord st = new SportRecord();
					st.setRecord_id(c.getString(0));
					st.setDevice_id(c.getString(1));
					st.setStart_time(c.getString(2));
					st.setState(c.getString(3));
					st.setStep(c.getString(4));
					st.setDuration(c.getString(5));
					st.setDistance(c.getString(6));
					st.setDay_index(c.getString(7));
					st.setIs_sleep(c.getString(8));
					st.setStepsPart(c.getString(9));
					st.setDistancePart(c.getString(10));
					st.setLocalDate(c.getString(11));


					boolean exists = _Utils.timeElementsExists(l, st.getStart_time());
					if (!exists)
					{
						l.add(st);
					}
				}
				catch (OutOfMemoryError oom){}
				catch (Exception e2)
				{
					Log.e(TAG, e2.getMessage(), e2);
				}

				c.moveToNext();
			}
		}
		catch(OutOfMemoryError oom) {}
		catch(Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally
		{
			if (c != null && !c.isClosed())
				c.close();
		}
		
		return l;
	}

	/**
	 * This form always converts the bounds through TimeZoneHelper.
	 */
	public ArrayList<SportRecord> findHistoryRange_l(String userId, String startTime, String endTime)
	{
		return findHistoryRange_l(userId, startTime, endTime, false);
	}

	/**
	 * Unless isNOTAutoTimeZone is true, both bounds go through
	 * TimeZoneHelper.__getUTC0FromLocalTime with the pattern "yyyy-MM-dd HH:mm:ss" before the
	 * inclusive text comparison, so the inputs must be in that form.
	 */
	public ArrayList<SportRecord> findHistoryRange_l(String userId, String startTime, String endTime, boolean isNOTAutoTimeZone)
	{
		String _startTime=startTime;
		String _endTime=endTime;
		if(!isNOTAutoTimeZone) {
			_startTime = TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", startTime);
			_endTime = TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", endTime);
		}
		return findHistory(userId, COLUMN_START_TIME + ">=" + quote(_startTime) + " and " + COLUMN_START_TIME + "<=" + quote(_endTime));
	}

	/**
	 * 查询本地sqlite中未同步到server的数据.
	 *
	 * @param userId
	 * @return
	 */
	public ArrayList<SportRecord> findHistoryWitchNoSync(String userId)
	{
		return findHistory(userId, COLUMN_SYNC_TO_SERVER + "=0");
	}
	
	/**
	 * 给睡眠算法api调用的数据查询（数据来自本地sqlite）.
	 * 
	 * @param userId
	 * @param nowDay 当天日期
	 * @return
	 */
	public ArrayList<SportRecord> findHistoryForSleepCalculate_l(String userId, String nowDay)
	{
		ArrayList<SportRecord> l = new ArrayList<>();

		try {
			// nowDay must parse as "yyyy-MM-dd"; otherwise the warning is logged and an empty list
			// is returned. The following day comes from calendar arithmetic, so the last day of a
			// month maps to the first day of the next month.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(sdf.parse(nowDay));
			cal.add(Calendar.DATE, 1);
			String endDay = sdf.format(cal.getTime());
			l = this.findHistoryForSleepCalculate_l(userId, nowDay, endDay);
		} catch (Exception e) {
			Log.w(TAG, "findHistoryForSleepCalculate时日期格式转换出错，", e);
		}

		return l;
	}

	public ArrayList<SportRecord> findHistoryForSleepCalculate_l(String userId, String dayBegin, String dayEnd)
	{
		ArrayList<SportRecord> l = new ArrayList<>();

		try {
			// Widens the span by one day on each side and covers both edge days completely:
			// dayBegin D and dayEnd E give D-1 00:00:00.000 to E+1 23:59:59.999, which
			// findHistoryRange_l then converts. Reached from the one-day overload, day D covers
			// D-1 through D+2.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			GregorianCalendar cal4beginTime = new GregorianCalendar();
			cal4beginTime.setTime(sdf.parse(dayBegin));
			cal4beginTime.add(Calendar.DATE, -1);
			String newBeginDay = sdf.format(cal4beginTime.getTime());
			
			GregorianCalendar cal4endTime = new GregorianCalendar();
			cal4endTime.setTime(sdf.parse(dayEnd));
			cal4endTime.add(Calendar.DATE, 1);
			String newEndDay = sdf.format(cal4endTime.getTime());
			
			l = this.findHistoryRange_l(userId, newBeginDay + " 00:00:00.000", newEndDay + " 23:59:59.999");
		} catch (Exception e) {
			Log.w(TAG, "findHistoryForSleepCalculate_l时日期格式转换出错，", e);
		}

		return l;
	}

	public ArrayList<SportRecord> findHistoryRange_l_qian(String userId, String nowDay)
	{
		// Keeps rows with state above zero whose start_time text contains nowDay anywhere; nowDay
		// is escaped together with the wildcards, and the grouping query then sums the matches.
		return findHistory_qian(userId, COLUMN_STATE + ">0 and " + COLUMN_START_TIME + " like " + quote("%" + nowDay + "%"));
	}

	private Cursor queryHistoryImpl_qian(String userId, String whereExcept)
	{
		// GROUP BY and ORDER BY are appended after the condition inside the same selection string.
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quote(userId) + (whereExcept == null ? "":(" and "+whereExcept)) + " group by " + COLUMN_KEY_ACOUNT$UID + " order by " + COLUMN_START_TIME + " asc";
		String timeZone = String.valueOf(TimeZoneHelper.getTimeZoneOffsetMinute());
		Log.d(TAG,"正在查询明细数据：条件> where="+where + ", 时区偏移："+timeZone);

		// Grouping by the one user folds every matching row into one result row, and no matches
		// give no row. The other columns come from one of those rows, and which one is not fixed.
		return query(new String[]{
				COLUMN_KEY_ID,
				COLUMN_DEVICE_ID,
				COLUMN_START_TIME,
				COLUMN_STATE,
				"sum(" +COLUMN_STEP+")",
				"sum(" +COLUMN_DURATION+")",
				"sum(" +COLUMN_DISTANCE+")",
				COLUMN_DAY_INDEX,
				COLUMN_IS_SLEEP,
				COLUMN_STEPS_PART,
				COLUMN_DISTANCE_PART
		}, where);
	}

	public synchronized ArrayList<SportRecord> findHistory_qian(String userId, String where)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		Cursor c = null;
		try
		{
			c = queryHistoryImpl_qian(userId, where);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				try
				{
					SportRecord st = new SportRecord();
					// Columns are looked up by name here, and the aggregate columns are found
					// under the exact expression text used in the projection, such as "sum(step)";
					// grouping on a single user means the list holds at most one element.
					st.setRecord_id(c.getString(c.getColumnIndex(COLUMN_KEY_ID)));
					st.setDevice_id(c.getString(c.getColumnIndex(COLUMN_DEVICE_ID)));
					st.setStart_time(c.getString(c.getColumnIndex(COLUMN_START_TIME)));
					st.setState(c.getString(c.getColumnIndex(COLUMN_STATE)));
					st.setStep(c.getString(c.getColumnIndex("sum("+COLUMN_STEP+")")));
					st.setDuration(c.getString(c.getColumnIndex("sum("+"" +COLUMN_DURATION+")")));
					st.setDistance(c.getString(c.getColumnIndex("sum("+"" +COLUMN_DISTANCE+")")));
					st.setDay_index(c.getString(c.getColumnIndex(COLUMN_DAY_INDEX)));
					st.setIs_sleep(c.getString(c.getColumnIndex(COLUMN_IS_SLEEP)));
					st.setStepsPart(c.getString(c.getColumnIndex(COLUMN_STEPS_PART)));
					st.setDistancePart(c.getString(c.getColumnIndex(COLUMN_DISTANCE_PART)));

					boolean exists = _Utils.timeElementsExists(l, st.getStart_time());
					if (!exists)
					{
						l.add(st);
					}
				}
				catch (OutOfMemoryError oom){}
				catch (Exception e2)
				{
					Log.e(TAG, e2.getMessage(), e2);
				}

				c.moveToNext();
			}
		}
		catch(OutOfMemoryError oom) {}
		catch(Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally
		{
			if (c != null && !c.isClosed())
				c.close();
		}

		return l;
	}

	public static ArrayList<SportRecord> findHistoryForSleepCalculate_l_qian(Context context, String userId, String nowDay)
	{
		ArrayList<SportRecord> l = new ArrayList<>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			// Returns the one summed row for the day, or an empty list when nothing matches or an
			// exception was logged.
			l = udr.findHistoryRange_l_qian(userId, nowDay);// 查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if (udr != null)
			{
				try
				{
					udr.close();
				}
				catch (Exception e2) {
				}
			}
		}

		return l;
	}


	//取出没有上传的数据
	public static ArrayList<HandLoopData> findUnSubData(Context context, String userId)
	{
		// The query runs on the handle from MyDataBase.open inside a transaction that is marked
		// successful only after every row has been read; endTransaction runs in finally before the
		// singleton is closed.
		SQLiteDatabase db=MyDataBase.open(context).getDb(true);
		db.beginTransaction();
		ArrayList<HandLoopData> l = new ArrayList<HandLoopData>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			Cursor cursor = null;
			try {
				SimpleDateFormat  s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The user id is a bound parameter; the query selects unsynced rows with non-zero
				// state, and columns come back as start_time, state, step, duration, matching the
				// indexes read below.
				cursor=db.rawQuery("select start_time, state,step,duration from " +TABLE_NAME
								+" where " +COLUMN_KEY_ACOUNT$UID+"=? and "
								+ COLUMN_SYNC_TO_SERVER +"=0 and " +COLUMN_STATE+"!=0 "
						,new String[]{userId});
				while(cursor.moveToNext()) {
					HandLoopData data=new HandLoopData();
					// A start_time that does not parse with the full pattern throws out of the
					// loop: the error is logged, the transaction is not marked successful, and the
					// rows read so far are still returned.
					Date d = s.parse(cursor.getString(0));
					// The returned start is the stored start plus eight hours, and the end is that
					// shifted start plus the duration in seconds: a stored 01:00:00 with duration
					// 600 gives start 09:00:00 and end 09:10:00.
					data.setStartTime(""+s.format(new Date(d.getTime()+28800000)));
					data.setSportType(""+cursor.getInt(1));
					data.setSteps(""+cursor.getInt(2));
					data.setEndTime(""+s.format(new Date(d.getTime()+28800000+cursor.getInt(3)*1000)));//在数据库中取的时间本身缺少8小时，所以补上
					l.add(data);
				}
				db.setTransactionSuccessful();
			}catch (OutOfMemoryError oom){}
			catch (Exception e2)
			{
				Log.e(TAG, e2.getMessage(), e2);
			}
			finally
			{
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			//查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try {
				db.endTransaction();
				if (udr != null){
					udr.close();
				}

			}
			catch (Exception e2) {
			}
		}

		return l;
	}

	//取出某天的运动数据
	public static ArrayList<HandLoopData> findDaySportData(Context context, String userId,String day)
	{
		SQLiteDatabase db=MyDataBase.open(context).getDb(true);
		db.beginTransaction();
		ArrayList<HandLoopData> l = new ArrayList<HandLoopData>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			Cursor cursor = null;
			try {
				SimpleDateFormat  s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The inclusive window runs from eight hours before to sixteen hours after the
				// instant in day, so day must carry a time part matching "yyyy-MM-dd HH:mm:ss": "D
				// 08:00:00" searches from "D 00:00:00" to "D+1 00:00:00" in stored time.
				cursor=db.rawQuery("select start_time, state,step,duration from " +TABLE_NAME
								+" where " +COLUMN_KEY_ACOUNT$UID+"=? and "
								+ COLUMN_START_TIME +">=? and "+ COLUMN_START_TIME +"<=? and "+ COLUMN_STATE+"!=0 "
						,new String[]{userId,s.format(new Date(s.parse(day).getTime()-28800000)),
						s.format(new Date(s.parse(day).getTime()+28800000*2))});
				while(cursor.moveToNext()) {
					HandLoopData data=new HandLoopData();
					Date d = s.parse(cursor.getString(0));
					data.setStartTime(""+s.format(new Date(d.getTime()+28800000)));
					data.setSportType(""+cursor.getInt(1));
					data.setSteps(""+cursor.getInt(2));
					data.setEndTime(""+s.format(new Date(d.getTime()+28800000+cursor.getInt(3)*1000)));//在数据库中取的时间本身缺少8小时，所以补上
					l.add(data);
				}
				db.setTransactionSuccessful();
			}catch (OutOfMemoryError oom){}
			catch (Exception e2)
			{
				Log.e(TAG, e2.getMessage(), e2);
			}
			finally
			{
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			//查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try {
				db.endTransaction();
				if (udr != null){
					udr.close();
				}

			}
			catch (Exception e2) {
			}
		}

		return l;
	}

	//取出已经上传的数据
	public static ArrayList<HandLoopData> findSubData(Context context, String userId)
	{
		SQLiteDatabase db=MyDataBase.open(context).getDb(true);
		db.beginTransaction();
		ArrayList<HandLoopData> l = new ArrayList<HandLoopData>();
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			Cursor cursor = null;
			try {
				SimpleDateFormat  s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Same query shape as findUnSubData, but it selects rows already flagged 1.
				cursor=db.rawQuery("select start_time, state,step,duration from " +TABLE_NAME
						+" where " +COLUMN_KEY_ACOUNT$UID+"=? and "
						+ COLUMN_SYNC_TO_SERVER +"=1 and " +COLUMN_STATE+"!=0 "
						,new String[]{userId});
				while(cursor.moveToNext()) {
					HandLoopData data=new HandLoopData();
					Date d = s.parse(cursor.getString(0));
					data.setStartTime("" + s.format(new Date(d.getTime() + 28800000)));
					data.setSportType(""+cursor.getInt(1));
					data.setSteps(""+cursor.getInt(2));
					data.setEndTime(""+s.format(new Date(d.getTime()+28800000+cursor.getInt(3)*1000)));//在数据库中取的时间本身缺少8小时，所以补上
					l.add(data);
				}
				db.setTransactionSuccessful();
			}catch (OutOfMemoryError oom){}
			catch (Exception e2)
			{
				Log.e(TAG, e2.getMessage(), e2);
			}
			finally
			{
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			//查询本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try {
				db.endTransaction();
				if (udr != null){
					udr.close();
				}

			}
			catch (Exception e2) {
			}
		}

		return l;
	}

	/**
	 * Marks each given record synced by matching start_time exactly after removing the eight hours
	 * the readers add, so a HandLoopData start of 09:00:00 matches a stored 01:00:00. Starts must
	 * parse with "yyyy-MM-dd HH:mm:ss". All updates share one transaction: a failure on any
	 * element logs the error, returns false and rolls back every update. An empty list commits
	 * nothing and returns true.
	 */
	public static boolean updateSyncToServer(Context context,String userId,List<HandLoopData> data)
	{
		SQLiteDatabase db=MyDataBase.open(context).getDb(true);
		db.beginTransaction();
		boolean result=false;
		UserDeviceRecord udr = null;
		try
		{
			udr = UserDeviceRecord.getInstance(context);
			udr.open();
			Cursor cursor = null;
			try {
				SimpleDateFormat  s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for(HandLoopData dd:data) {
					db.execSQL("update " + TABLE_NAME + " set "
									+ COLUMN_SYNC_TO_SERVER + "=1 where "
									+ COLUMN_KEY_ACOUNT$UID + "=? and "
									+ COLUMN_START_TIME + "=? "
							, new Object[]{
									userId
									,""+s.format(new Date(s.parse(dd.getStartTime()).getTime()-28800000))
					});
				}

				db.setTransactionSuccessful();
				result=true;
			}catch (OutOfMemoryError oom) {
			}
			catch (Exception e2)
			{
				Log.e(TAG, e2.getMessage(), e2);
			}
			finally
			{
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			//更新本地sqlite
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
			result=false;
		}
		finally
		{
			// Runs whether or not the loop finished, committing only if setTransactionSuccessful
			// was reached.
			db.endTransaction();
			if (udr != null){
				try {
					udr.close();
				}
				catch (Exception e2) {
				}
			}
		}

		return result;
	}
}

/*
 * Stores and reads app data in a local SQLite database: sign-in point configs, system messages,
 * the cached login user, home banner images, browse history and sport GPS points, each mapped
 * column by column to and from model objects. The constructor opens one handle from
 * DatabaseHelper, and every public method except clearSportPoints closes it before returning, so
 * one instance serves one such call and callers build a new one per operation. addBrowseRecord is
 * the exception inside the class: its lookup closes the handle, so it reopens before inserting.
 * Reads are scoped to the organization under PreferenceStore key "curOrgCode" or to the user id in
 * AppContext.UserSession. Exceptions from the execSQL deletes and updates, and from comparing
 * config versions, go to PgyCrashManager and are not rethrown.
 */
package com.obdeno.mdschool.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.find.HomeFocusEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LocalDataStore {

	/**
	 * Used to build PreferenceStore, to report caught exceptions, and to open a fresh handle in
	 * addBrowseRecord.
	 */
	private Context context;
	/**
	 * Shared by every method; close() does not set it to null, so the null checks only cover a
	 * handle that was never opened, not one an earlier call closed.
	 */
	private SQLiteDatabase database;

	public LocalDataStore(Context context) {
		this.context = context;
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
	}

	/**
	 * 删除存储的配置信息
	 */
	public void clearConfigInfo() {
		if (database != null) {
			try {
				// Removes the configs of every organization, not only the one getConfigInfoList
				// reads.
				database.execSQL("delete from ConfigInfo ");
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
			}
			database.close();
		}

	}

	/**
	 * 获取打卡配置信息
	 */
	public List<QueryConfigInfo> getConfigInfoList() {
		List<QueryConfigInfo> info = new ArrayList<>();
		if (database != null) {
			info = new ArrayList<QueryConfigInfo>();
			// Only rows whose orgCode equals the stored "curOrgCode" are returned, so configs
			// saved for other organizations stay hidden.
			Cursor cursor = database.rawQuery(
					"select * from ConfigInfo  where orgCode=?",
					new String[]{new PreferenceStore(context).getString("curOrgCode")});
			while (cursor.moveToNext()) {
				QueryConfigInfo item = new QueryConfigInfo();
				// Every column is read back as text by name, matching the strings written in
				// saveConfigInfoList.
				item.setLongItude(cursor.getString(cursor
						.getColumnIndex("longItude")));
				item.setLatItude(cursor.getString(cursor
						.getColumnIndex("latItude")));
				item.setEffectRange(cursor.getString(cursor
						.getColumnIndex("effectRange")));
				item.setBlueMac(cursor.getString(cursor
						.getColumnIndex("blueMac")));
				item.setConfVersion(cursor.getString(cursor
						.getColumnIndex("confVersion")));
				item.setSignWay(cursor
						.getString(cursor.getColumnIndex("signWay")));
				item.setRsignWay(cursor.getString(cursor.getColumnIndex("rsignWay")));
				info.add(item);
			}
			database.close();
		}
		return info;
	}

	/**
	 * 根据配置信息的版本号，是否有改变
	 *
	 * @param version
	 */
	public boolean isConfigVersionChanged(String version) {
		if (database != null) {
			// Looks only at rows of the current organization, the same set getConfigInfoList
			// returns.
			Cursor cursor = database
					.rawQuery(
							"select * from ConfigInfo where orgCode=?",
							new String[]{new PreferenceStore(context).getString("curOrgCode")});
			boolean result = false;
			int count = 0;
			// Stops at the first row whose version differs; with rows "3","3" and version "3" the
			// loop ends with result false, with rows "3","2" it returns true at the second row.
			while (cursor.moveToNext()) {
				String lastVersion = cursor.getString(cursor
						.getColumnIndex("confVersion"));
				count++;
				try {
					if (!lastVersion.equals(version)) {
						result = true;
						break;
					}
				} catch (Exception e) {
					// A null stored version throws NullPointerException at equals; it is reported
					// here, the loop moves on, and that row does not count as a change even though
					// count was already incremented.
					PgyCrashManager.reportCaughtException(context, e);
				}
			}
			// 没有存储的配置时也视为已改变
			if (count <= 0) {
				result = true;
			}
			database.close();
			return result;

		} else {
			// Without a handle the method reports no change, the opposite of the empty-table case
			// above.
			return false;
		}

	}

	/**
	 * 保存打卡点配置信息
	 */
	public void saveConfigInfoList(List<Map<String, String>> info) {
		if (database != null) {
			// Rows are appended; nothing is deleted first, so saving the same config twice leaves
			// two copies unless clearConfigInfo runs before.
			for (int i = 0; i < info.size(); i++) {
				ContentValues values = new ContentValues();
				// 向该对象中插入键值对，其中键是列名，值是希望插入到这一列的值，值必须和数据库中的数据类型一致
				values.put("taskId", ""
						+ info.get(i).get("taskId"));
				values.put("longItude", ""
						+ info.get(i).get("longItude"));
				values.put("latItude", ""
						+ info.get(i).get("latItude"));
				values.put("effectRange", ""
						+ info.get(i).get("effectRange"));
				values.put("blueMac", ""
						+ info.get(i).get("blueMac"));
				values.put("confVersion", ""
						+ info.get(i).get("confVersion"));
				values.put("orgCode", ""
						+ info.get(i).get("orgCode"));
				values.put("signWay", ""
						+ info.get(i).get("signWay"));
				values.put("rsignWay", ""
						+ info.get(i).get("rsignWay"));

				database.insert("ConfigInfo", null, values); // 参数依次是：表名，强行插入null值得数据列的列名，一行记录的数据
			}
			database.close();
		}

	}

	/**
	 * 新增一条系统消息
	 */
	public void insertSystemMessage(SystemMessageBaen bean) {
		if (database != null) {
			ContentValues values = new ContentValues();
			// Values come straight from the bean's fields; a null field is stored as SQL NULL.
			values.put("message", bean.message);
			values.put("flag", bean.flag);
			values.put("userName", bean.userName);
			values.put("userId", bean.userId);
			values.put("userHead", bean.userHead);
			// New messages start unread as "0", the value getUnreadMessageCount counts.
			values.put("isRead", "0");
			// The current time in milliseconds, as text, is the key that updateSystemMessageRead
			// and deleteSystemMessage match on; two messages inserted in the same millisecond
			// share it and are updated or deleted together.
			values.put("date", "" + new Date().getTime());
			// The owner is the logged-in user; getSystemMessages and getUnreadMessageCount only
			// see rows with this creatUser.
			values.put("creatUser", AppContext.UserSession
					.getLoginEntity().getUserId());
			values.put("fromUserId", bean.fromUserId);
			values.put("showdate", bean.showdate);
			database.insert("systemMessages", null, values);
			database.close();
		}

	}

	/**
	 * 设置消息的已读状态
	 */
	public void updateSystemMessageRead(String isRead, String date) {
		if (database != null) {
			// date must be the exact text stored at insert time, as read back from
			// getSystemMessages, for any row to match.
			String sql = "Update systemMessages set isRead = ? where date = ?";
			try {
				database.execSQL(sql, new Object[]{isRead, date});
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
			}
			database.close();
		}

	}

	/**
	 * 删除一条消息记录
	 */
	public void deleteSystemMessage(String date) {
		if (database != null) {
			// Matches by the insert-time date text, so every row sharing that value is removed.
			String sql = "delete from systemMessages where date = ?";
			try {
				database.execSQL(sql, new Object[]{date});
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
			}
			database.close();
		}

	}

	/**
	 * 删除所有的系统消息
	 */
	public void clearSystemMessages() {
		if (database != null) {
			try {
				// Deletes messages of all users, whereas reads are scoped to the current user.
				database.execSQL("delete from systemMessages");
			} catch (Exception e) {
				e.printStackTrace();
				PgyCrashManager.reportCaughtException(context, e);
			}
			database.close();
		}
	}

	/**
	 * 获取系统消息列表
	 */
	public List<SystemMessageBaen> getSystemMessages() {
		List<SystemMessageBaen> info = new ArrayList<SystemMessageBaen>();
		if (database != null) {
			info = new ArrayList<SystemMessageBaen>();
			// Only the current user's messages, ordered by the date column descending so the
			// newest insert comes first.
			Cursor cursor = database
					.rawQuery(
							"select * from systemMessages where creatUser= ? order by date desc",
							new String[]{AppContext.UserSession
									.getLoginEntity().getUserId()});
			while (cursor.moveToNext()) {
				SystemMessageBaen item = new SystemMessageBaen();
				item.setMessage(cursor.getString(cursor.getColumnIndex("message")));
				item.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
				item.setUserName(cursor.getString(cursor
						.getColumnIndex("userName")));
				item.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				item.setUserHead(cursor.getString(cursor
						.getColumnIndex("userHead")));
				item.setIsRead(cursor.getString(cursor.getColumnIndex("isRead")));
				item.setDate(cursor.getString(cursor.getColumnIndex("date")));
				item.setFromUserId(cursor.getString(cursor
						.getColumnIndex("fromUserId")));
				item.setShowdate(cursor.getString(cursor
						.getColumnIndex("showdate")));
				info.add(item);
			}
			database.close();
		}
		return info;
	}

	/**
	 * 获取未读的系统消息数量
	 */
	public int getUnreadMessageCount() {
		int size = 0;
		if (database != null) {
			Cursor cursor = database.rawQuery(
					"select * from systemMessages where isRead=? and creatUser=?", new String[]
							{
									"0", AppContext.UserSession
							.getLoginEntity().getUserId()
							});
			// All columns are selected but only the row count is used.
			size = cursor.getCount();
			database.close();
		}
		return size;

	}

	/*
	 * 保存登录的用户信息
	 */
	public void saveLoginUser(LoginEntityList loginUser) {
		// A null loginUser writes nothing and leaves the handle open.
		if (loginUser != null) {
			try {
				// Clearing the table first keeps at most one cached user row when the delete
				// succeeds.
				database.execSQL("delete from userMessages");
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
			}
			ContentValues values = new ContentValues();
			values.put("hdnumber", loginUser.getLoginEntity().getHdnumber());
			values.put("height", loginUser.getLoginEntity().getHeight());
			values.put("weight", loginUser.getLoginEntity().getWeight());
			values.put("mobile", loginUser.getLoginEntity().getMobile());
			values.put("nickname", loginUser.getLoginEntity().getNickname());
			values.put("userId", loginUser.getLoginEntity().getUserId());
			values.put("userType", loginUser.getLoginEntity().getUserType());
			values.put("sex", loginUser.getLoginEntity().getSex());
			values.put("bigpicPath", loginUser.getLoginEntity().getBigpicPath());
			values.put("smallpicPath", loginUser.getLoginEntity().getSmallpicPath());
			values.put("authenStatus", loginUser.getAuthenStatus());
			values.put("orgCode", loginUser.getOrgCode());
			values.put("orgName", loginUser.getOrgName());
			values.put("isSetPw", loginUser.getIsSetPw());
			values.put("stuLoginId", loginUser.getStuLoginId());
			values.put("age", loginUser.getLoginEntity().getAge());
			values.put("qrbigpicPath ", loginUser.getLoginEntity().getQrbigpicPath());
			values.put("qrsmallpicPath", loginUser.getLoginEntity().getQrsmallpicPath());
			values.put("signature", loginUser.getLoginEntity().getSignature());
			values.put("hobby", loginUser.getLoginEntity().getHobby());
			values.put("password", loginUser.getLoginEntity().getPassword());
			values.put("conStell", loginUser.getLoginEntity().getConStell());
			values.put("conStellName", loginUser.getLoginEntity().getConStellName());
			values.put("stuNo", loginUser.getLoginEntity().getStuNo());
			values.put("stuName", loginUser.getLoginEntity().getStuName());
			values.put("loginId", loginUser.getLoginEntity().getLoginId());
			values.put("campus", loginUser.getLoginEntity().getCampus());
			values.put("collegeNo", loginUser.getLoginEntity().getCollegeNo());
			values.put("authType", loginUser.getLoginEntity().getAuthType());
			values.put("sexUality", loginUser.getLoginEntity().getSexUality());
			values.put("sexUalityName", loginUser.getLoginEntity().getSexUalityName());
			values.put("movieHobby", loginUser.getLoginEntity().getMovieHobby());
			values.put("movieHobbyName", loginUser.getLoginEntity().getMovieHobbyName());
			values.put("musicHobby", loginUser.getLoginEntity().getMusicHobby());
			values.put("musicHobbyName", loginUser.getLoginEntity().getMusicHobbyName());
			values.put("storyHobby", loginUser.getLoginEntity().getStoryHobby());
			values.put("storyHobbyName", loginUser.getLoginEntity().getStoryHobbyName());


			database.insert("userMessages", null, values); // 参数依次是：表名，强行插入null值得数据列的列名，一行记录的数据
			database.close();
		}
	}

	/*
	 * 获取登录的用户信息
	 */
	public LoginEntityList getLoginUser() {
		// When the table is empty this freshly constructed object is returned unchanged.
		LoginEntityList loginUser = new LoginEntityList();
		if (database != null) {
			Cursor cursor = database.rawQuery("select * from userMessages", new String[]{});
			// Each row overwrites the same object, so if several rows exist the last one read
			// wins.
			while (cursor.moveToNext()) {
				loginUser.getLoginEntity().setHdnumber(cursor.getString(cursor.getColumnIndex("hdnumber")));
				loginUser.getLoginEntity().setHeight(cursor.getString(cursor.getColumnIndex("height")));
				loginUser.getLoginEntity().setWeight(cursor.getString(cursor.getColumnIndex("weight")));
				loginUser.getLoginEntity().setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				loginUser.getLoginEntity().setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
				loginUser.getLoginEntity().setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				loginUser.getLoginEntity().setUserType(cursor.getString(cursor.getColumnIndex("userType")));
				loginUser.getLoginEntity().setSex(cursor.getString(cursor.getColumnIndex("sex")));
				loginUser.getLoginEntity().setBigpicPath(cursor.getString(cursor.getColumnIndex("bigpicPath")));
				loginUser.getLoginEntity().setSmallpicPath(cursor.getString(cursor.getColumnIndex("smallpicPath")));
				loginUser.setAuthenStatus(cursor.getString(cursor.getColumnIndex("authenStatus")));
				loginUser.setOrgCode(cursor.getString(cursor.getColumnIndex("orgCode")));
				loginUser.setOrgName(cursor.getString(cursor.getColumnIndex("orgName")));
				loginUser.setIsSetPw(cursor.getString(cursor.getColumnIndex("isSetPw")));
				loginUser.setStuLoginId(cursor.getString(cursor.getColumnIndex("stuLoginId")));
				loginUser.getLoginEntity().setAge(cursor.getString(cursor.getColumnIndex("age")));
				loginUser.getLoginEntity().setQrbigpicPath(cursor.getString(cursor.getColumnIndex("qrbigpicPath")));
				loginUser.getLoginEntity().setQrsmallpicPath(cursor.getString(cursor.getColumnIndex("qrsmallpicPath")));
				loginUser.getLoginEntity().setSignature(cursor.getString(cursor.getColumnIndex("signature")));
				loginUser.getLoginEntity().setHobby(cursor.getString(cursor.getColumnIndex("hobby")));
				loginUser.getLoginEntity().setPassword(cursor.getString(cursor.getColumnIndex("password")));
				loginUser.getLoginEntity().setConStell(cursor.getString(cursor.getColumnIndex("conStell")));
				loginUser.getLoginEntity().setConStellName(cursor.getString(cursor.getColumnIndex("conStellName")));
				loginUser.getLoginEntity().setStuNo(cursor.getString(cursor.getColumnIndex("stuNo")));
				loginUser.getLoginEntity().setStuName(cursor.getString(cursor.getColumnIndex("stuName")));
				loginUser.getLoginEntity().setLoginId(cursor.getString(cursor.getColumnIndex("loginId")));
				loginUser.getLoginEntity().setCampus(cursor.getString(cursor.getColumnIndex("campus")));
				loginUser.getLoginEntity().setCollegeNo(cursor.getString(cursor.getColumnIndex("collegeNo")));
				loginUser.getLoginEntity().setAuthType(cursor.getString(cursor.getColumnIndex("authType")));
				loginUser.getLoginEntity().setSexUality(cursor.getString(cursor.getColumnIndex("sexUality")));
				loginUser.getLoginEntity().setSexUalityName(cursor.getString(cursor.getColumnIndex("sexUalityName")));
				loginUser.getLoginEntity().setMovieHobby(cursor.getString(cursor.getColumnIndex("movieHobby")));
				loginUser.getLoginEntity().setMovieHobbyName(cursor.getString(cursor.getColumnIndex("movieHobbyName")));
				loginUser.getLoginEntity().setMusicHobby(cursor.getString(cursor.getColumnIndex("musicHobby")));
				loginUser.getLoginEntity().setMusicHobbyName(cursor.getString(cursor.getColumnIndex("musicHobbyName")));
				loginUser.getLoginEntity().setStoryHobby(cursor.getString(cursor.getColumnIndex("storyHobby")));
				loginUser.getLoginEntity().setStoryHobbyName(cursor.getString(cursor.getColumnIndex("storyHobbyName")));
			}
			database.close();
		}
		return loginUser;
	}

	/**
	 * 获取存储在手机上的首页轮播焦点图
	 *
	 * @return headImageList
	 */
	public List<HomeFocusEntity> getHomeFocusList() {
		List<HomeFocusEntity> headImageList = new ArrayList<HomeFocusEntity>();
		if (database != null) {
			// Rows are returned in the order the query yields them, without sorting.
			Cursor cursor = database.rawQuery(
					"select * from headImageMessages", new String[]{});
			while (cursor.moveToNext()) {
				HomeFocusEntity headImageEntity = new HomeFocusEntity();
				headImageEntity.setDataType(cursor.getString(cursor.getColumnIndex("dataType")));
				headImageEntity.setFkId(cursor.getString(cursor.getColumnIndex("fkId")));
				headImageEntity.setHomepicPath(cursor.getString(cursor.getColumnIndex("homepicPath")));
				headImageEntity.setHtmlUrl(cursor.getString(cursor.getColumnIndex("htmlUrl")));
				headImageList.add(headImageEntity);
			}
			database.close();
		}
		return headImageList;
	}

	/**
	 * 存储首页轮播焦点图到手机
	 *
	 * @param list
	 */
	public void saveHomeFocusList(List<HomeFocusEntity> list) {
		// A null or empty list leaves the stored banners in place; the handle is still closed
		// below.
		if (list != null && list.size() > 0) {
			try {
				// The whole table is replaced, so the stored set always mirrors the last non-empty
				// list saved.
				database.execSQL("delete from headImageMessages");
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
			}

			for (int i = 0; i < list.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("dataType", list.get(i).getDataType());
				values.put("fkId", list.get(i).getFkId());
				values.put("homepicPath", list.get(i).getHomepicPath());
				values.put("htmlUrl", list.get(i).getHtmlUrl());
				database.insert("headImageMessages", null, values);
			}
		}
		database.close();
	}

	/**
	 * 添加一条浏览记录
	 *
	 * @param topicContent
	 */
	public void addBrowseRecord(TopicContent topicContent) {
		if (null != topicContent && null != database) {
			// Duplicate check by topic id; this call closes the handle before returning.
			List<TopicContent> browseRecords = getBrowseRecords(topicContent.id);
			// An id already recorded inserts nothing; the handle is already closed by the lookup
			// above.
			if (browseRecords.size() >= 1) return;
			// 查询后数据库已关闭，需要重新打开
			database = new DatabaseHelper(context).getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("id", topicContent.id);
			values.put("title", topicContent.title);
			values.put("commNum", topicContent.commNum);
			values.put("chanNum", topicContent.chanNum);
			values.put("readTimes", topicContent.readTimes);
			values.put("pBigPicPath", topicContent.pBigPicPath);
			database.insert("BrowseReadingRecord", null, values);
		}
		// Also reached when topicContent is null, so the handle is closed in every case.
		database.close();

	}

	/**
	 * 查询闲逛时候浏览记录
	 *
	 * @param id
	 */
	public List<TopicContent> getBrowseRecords(String id) {
		List<TopicContent> list = new ArrayList<TopicContent>();
		if (database != null) {
			Cursor cursor = null;
			// When StringUtil.isEmpty(id) holds, the whole history is returned; otherwise only
			// rows with exactly that id.
			if (StringUtil.isEmpty(id)) {
				cursor = database
						.rawQuery("select * from BrowseReadingRecord", new String[]{});
			} else {
				cursor = database.rawQuery(
						"select * from BrowseReadingRecord where id = ? ",
						new String[]{id});
			}
			while (cursor.moveToNext()) {
				TopicContent item = new TopicContent();
				item.setId(cursor.getString(cursor.getColumnIndex("id")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				item.setCommNum(cursor.getString(cursor.getColumnIndex("commNum")));
				item.setChanNum(cursor.getString(cursor.getColumnIndex("chanNum")));
				item.setReadTimes(cursor.getString(cursor.getColumnIndex("readTimes")));
				item.setpBigPicPath(cursor.getString(cursor.getColumnIndex("pBigPicPath")));
				list.add(item);
			}
			database.close();
		}
		// Reverses the order the query yielded, e.g. rows A, B, C come back as C, B, A; with no
		// handle the empty list is returned.
		Collections.reverse(list);
		return list;
	}

	/**
	 * 删除浏览记录
	 */
	public void deleteBrowseRecord(String id) {
		if (database != null) {
			String sql = null;
			Object[] args = null;
			// The same empty-id rule as getBrowseRecords: an empty id clears the whole history.
			if (StringUtil.isEmpty(id)) {
				sql = "delete from BrowseReadingRecord ";
				args = new Object[0];
			} else {
				sql = "delete from BrowseReadingRecord where id = ?";
				args = new Object[]{id};
			}
			try {
				database.execSQL(sql, args);
			} catch (Exception e) {

				PgyCrashManager.reportCaughtException(context, e);
			}
			database.close();
		}

	}


	/**
	 * 存入点到本地数据库
	 *
	 * @param model
	 */
	public void saveGpsPoint(GPSPositionModule model) {
		// A null model inserts nothing, yet the handle is still closed below.
		if (model != null) {
			ContentValues values = new ContentValues();
			values.put("recordsTimeStamp", model.getRecordTimeStamp());
			values.put("longitude", model.getLng());
			values.put("latitude", model.getLat());
			values.put("speed", model.getSp());
			values.put("kilometer", model.getKm());
			values.put("timeStamp", model.getTs());
			values.put("time", model.getT());
			// The boolean is stored as "1" or "0" and decoded in getGpsPoints by comparing with
			// "1".
			values.put("pauseP", model.isPauseP() ? "1" : "0");
			values.put("strength", model.getStrength());
			database.insert("sportPointsTable", null, values);
		}
		database.close();

	}

	/**
	 * 根据recordTimeStamp来读取点列表
	 *
	 * @param recordTimeStamp
	 */
	public List<GPSPositionModule> getGpsPoints(String recordTimeStamp) {
		if (database != null) {
			List<GPSPositionModule> list = new ArrayList<GPSPositionModule>();
			// The LIKE pattern wraps the key in % on both sides, so it matches any record
			// containing it: "123" matches "0123" and "1234"; points come back ordered by their
			// timeStamp column.
			Cursor cursor = database.rawQuery(
					"select * from sportPointsTable where recordsTimeStamp like ? order by timeStamp",
					new String[]{"%" + recordTimeStamp + "%"});
			while (cursor.moveToNext()) {
				GPSPositionModule gpsPos = new GPSPositionModule();
				gpsPos.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("recordsTimeStamp")));
				gpsPos.setLng(cursor.getString(cursor.getColumnIndex("longitude")));
				gpsPos.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
				gpsPos.setSp(cursor.getString(cursor.getColumnIndex("speed")));
				gpsPos.setKm(cursor.getString(cursor.getColumnIndex("kilometer")));
				gpsPos.setTs(cursor.getString(cursor.getColumnIndex("timeStamp")));
				gpsPos.setT(cursor.getString(cursor.getColumnIndex("time")));
				// Any stored value other than "1" reads back as not paused.
				gpsPos.setPauseP(cursor.getString(cursor.getColumnIndex("pauseP")).equals("1"));
				// strength must hold numeric text; anything Double.parseDouble rejects throws
				// NumberFormatException out of this method.
				gpsPos.setStrength(Double.parseDouble(cursor.getString(cursor.getColumnIndex("strength"))));
				list.add(gpsPos);
			}
			database.close();
			// No matching points gives null rather than an empty list, so callers must check for
			// null.
			if (list == null || list.size() == 0) {
				return null;
			}
			return list;
		}
		return null;
	}

	public void clearSportPoints() {
		// Clears points of every record and, unlike the other methods, leaves the handle open for
		// further calls on this instance.
		database.execSQL("delete from sportPointsTable");
	}

}

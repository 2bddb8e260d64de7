/*
 * Reads and edits the per-user chat database, whose friend, session and message tables are named
 * after com.gardavik.api classes, and turns rows into ChatMessage, ChatFriend and SearchBean
 * objects. init must run once with a Context before anything else, because openDB builds the file
 * path from it and from the logged-in user id. The shared static db handle is reopened at the
 * start of most methods and closed at their end, so no connection is held between calls. Session
 * rows are found and changed by lastMsgId, the id of a message row, which links the two tables.
 */
package com.obdeno.chat.database.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.obdeno.chat.bean.SearchBean;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description	得到当前用户的所聊过天的SESSION表数据，并
 * 按降序排列，以及得到消息表中里的对应值
 * 对查询的列表工具和相关接口
 */
public class ChatDBManger {
	private static final String TAG = ChatDBManger.class.getSimpleName();
	private static Context mContext;
	private static SQLiteDatabase db;
	private static final String DBNAME = "VTC_";
	private static final String FRIEND_TABLE = "com_gardavik_api_ChatFriend";
	private static final String SESSION_TABLE = "com_gardavik_api_ChatSession";
	private static final String CHATMSG_TABLE = "com_gardavik_api_ChatMessage";
	private static final String SQLITE_SEQUENCE = "sqlite_sequence";

	/**
	 * Only the first Context is kept; later calls leave mContext unchanged, and openDB depends on
	 * it being set.
	 */
	public static void init(Context context) {

		if (mContext == null)
			mContext = context;
	}
	public static void openDB() {
		// The file name is VTC_ plus the logged-in user's id, so a user id of 42 opens VTC_42 in
		// the app's database directory, giving each account its own file.
		String path = "" + mContext.getDatabasePath(DBNAME+ AppContext.UserSession.getLoginEntity().getUserId());
		try {
			// OPEN_READWRITE without the create flag means the file must already exist; an
			// exception while opening is printed and not rethrown.
			db = android.database.sqlite.SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 查询与某联系人相关的所有的历史记录
	 * @param currentID 某一个联系人的ID
	 */
	public static void findAll(String currentID){
		// Matches only rows whose fromId is the contact, so messages sent to them are left out;
		// bodies go to standard output and nothing is returned.
		openDB();
		String bodyString = null;
		

		if (db != null) {
			Cursor cursor = db.rawQuery("select * from "+CHATMSG_TABLE+" where fromId = ?",new String[] { currentID });
			while (cursor.moveToNext()) {
				bodyString = cursor.getString(cursor.getColumnIndex("body"));
				System.out.println("chatDBMange:"+bodyString);
			}
			db.close();
		}
	}

	/**
	 * 删除所有聊天信息，这里指最近聊天表和消息表的所有记录，并且删除_id索引
	 */
	public static void clearAllHistory() {
		openDB();
		if (db != null) {
			// Any exception in this block is swallowed, so a failing step skips the ones after it,
			// and the database is still closed afterwards.
			try {
				ContentValues cv = new ContentValues();
				// Setting seq to 0 in sqlite_sequence restarts AUTOINCREMENT, so the next inserted
				// message or session row gets id 1 again.
				cv.put("seq", 0);
				db.delete(CHATMSG_TABLE, null, null);
				db.update(SQLITE_SEQUENCE, cv,
						"name=?", new String[] { CHATMSG_TABLE });

				db.delete(SESSION_TABLE, null, null);
				db.update(SQLITE_SEQUENCE, cv,
						"name=?", new String[] { SESSION_TABLE });
			} catch (Exception e) {
			}
			db.close();
		}
	}
	
	/**
	 * 清除与某个联系人的所有历史记录
	 * @param friendId
	 */
	public static void clearMSG(String friendId){
		// Matching fromId or toId removes messages in both directions with this contact, while the
		// session table is left as it is.
		if (friendId != null) {
			openDB();
			System.out.println("clearMSG:" + friendId);
			if (db != null) {
				db.delete(CHATMSG_TABLE, "fromId = ? or toId = ?",
						new String[] { friendId ,friendId});
				db.close();
			}
		}
	}
	
	/**
	 * 根据聊天时间戳删除某条信息记录
	 * @param friendId
	 * @param timestamp
	 */
	public static void deleteMsgByTime(String friendId,long timestamp){
		if (friendId != null) {
			openDB();
			Log.d(TAG, "deleteMsgByTime:"+friendId+"|"+timestamp);
			if (db != null) {
				try {
					// Only messages the contact sent are matched, and timestamp must equal the
					// stored value exactly; the long is bound as its decimal string.
					db.delete(CHATMSG_TABLE, "fromId = ? and timestamp = ?",new String[] { friendId ,timestamp+""});
				} catch (Exception e) {
					Log.e(TAG, "deleteMsgByTime:"+e.toString());
				}
				db.close();
			}
		}
	}
	
	@Deprecated
	public static void clearMSG(String friendId,boolean isGroup) {
		if (friendId != null) {
			openDB();
			System.out.println("clearMSG:" + friendId);
			if (db != null) {
				db.delete(CHATMSG_TABLE, "(fromId=? or toId=?) and isGroup=?",
						new String[] { friendId ,friendId , isGroup ? "1" : "0"});
				db.close();
			}
		}
	}
	
	/**
	 * 返回某好友最后一条信息记录
	 * @param friendId
	 * @return
	 */
	public static ChatMessage findLastMSG(String friendId){
		// Null or empty ids return null before the database is opened.
		if(friendId==null||friendId.length()<=0) return null;
		openDB();
		if (db != null) {
			try {
				// Sorting ascending by timestamp and then moving to the last row yields the newest
				// message; only id, body, type and timestamp are filled in, and any exception
				// makes the method return null.
				Cursor cursor = db.query(CHATMSG_TABLE, null,
						"fromId = ? or toId = ?", new String[] {friendId,friendId},
						null, null, "timestamp");
				if (cursor.moveToLast()) {
					ChatMessage cm = new ChatMessage();
					cm.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					cm.setBody(cursor.getString(cursor
							.getColumnIndex("body")));
					cm.setType(cursor.getInt(cursor
							.getColumnIndex("type")));
					cm.setTimestamp(cursor.getLong(cursor
							.getColumnIndex("timestamp")));
					Log.d(TAG, "findLastMSG:"+cm.getId()+"|"+cm.getBody()+"|"+cm.getType()+"|"+cm.getTimestamp());
					cursor.close();
					db.close();
					return cm;
				}
				cursor.close();
				db.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * 得到与某联系人聊天内容
	 * @param friendId
	 * @param amounts 返回聊天条数,从最后一条聊天记录开始计算
	 * @return 按时间升序排列
	 */
	public static List<ChatMessage> findSomeMSG(String friendId,String amounts){
		List<ChatMessage> cms = new ArrayList<ChatMessage>();
		LinkedList<ChatMessage> cmll = new LinkedList<ChatMessage>();
		if(friendId!=null&&friendId.length()>0) {
			openDB();
			if (db != null) {
				try {
					// The limit text "0 , " plus amounts means offset 0 and at most amounts rows,
					// newest first; amounts is inserted as given, so a non-numeric value makes the
					// query throw and the method return an empty list.
					Cursor cursor = db.query(CHATMSG_TABLE, null,
							"fromId = ? or toId = ?", new String[] {friendId,friendId},
							null, null, "timestamp DESC","0 , "+amounts);
					if(cursor!=null){
						while(cursor.moveToNext()){
							ChatMessage cm = new ChatMessage();
							cm.setId(cursor.getInt(cursor
									.getColumnIndex("id")));
							cm.setNick(cursor.getString(cursor
									.getColumnIndex("nick")));
							cm.setStatus(cursor.getInt(cursor
									.getColumnIndex("status")));
							cm.setFromId(cursor.getString(cursor
									.getColumnIndex("fromId")));
							cm.setTimestamp(cursor.getLong(cursor
									.getColumnIndex("timestamp")));
							cm.setBody(cursor.getString(cursor
									.getColumnIndex("body")));
							cm.setIsGroup(cursor.getInt(cursor
									.getColumnIndex("isGroup")));
							cm.setHeadIcon(cursor.getString(cursor
									.getColumnIndex("headIcon")));
							cm.setToId(cursor.getString(cursor
									.getColumnIndex("toId")));
							cm.setType(cursor.getInt(cursor
									.getColumnIndex("type")));
							cm.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
							cm.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
							Log.d(TAG, "findSomeMSG:"+cm.getId()+"|"+cm.getBody()+"|"+cm.getType()+"|"+cm.getTimestamp());
							// Adding each row at the front reverses the descending order: with
							// amounts "3" and timestamps 30, 20, 10 read in that order, the list
							// ends as 10, 20, 30.
							cmll.addFirst(cm);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				db.close();
			}
		}
		// The result is never null; an empty id or a failed query gives an empty list.
		cms.addAll(cmll);
		return cms;
	}

	/**
	 * 删除消息表中的某条记录
	 * @param id
	 */
	public static void clearOneMSG(int id) {
		if (id >= 0) {
			openDB();
			System.out.println("clearOneMSG:" + id);
			if (db != null) {
				db.delete(CHATMSG_TABLE, "id=?", new String[] { id + "" });
				db.close();
			}
		}
	}

	/**
	 * 得到某群会话最后一条消息的摘要
	 * @param fromid 会话对方的ID，即withId
	 * @return 文本消息返回内容，其他类型返回对应的提示文字
	 */
	public static String searchMsg(String fromid) {
		String searchMsg = null;
		if (fromid != null) {
			openDB();
			System.out.println("searchMsg:" + fromid);
			if (db != null) {
				// The inner query takes lastMsgId from the group session (isGroup 1) whose withId
				// is fromid, and the outer query loads that message, so the summary follows the
				// session's own pointer rather than a sort by time.
				String sql = "select * from com_gardavik_api_ChatMessage where id = (select lastMsgId from com_gardavik_api_ChatSession where withId=? and isGroup=?)";
				System.out.println("searchMsg:" + sql + "|");
				try {
					Cursor cursor = db.rawQuery(sql, new String[] { fromid ,"1"});
					while (cursor.moveToNext()) {
						String body = cursor.getString(cursor
								.getColumnIndex("body"));
						int type = cursor.getInt(cursor.getColumnIndex("type"));
						// Type 0 returns the body text, 1, 2 and 3 return fixed bracketed labels,
						// 20 goes through getLocationName, and any other type leaves the result
						// null, as does a missing session.
						switch (type) {
						case 0:
							searchMsg = body;
							break;
						case 1:
							searchMsg = "[图片]";
							break;
						case 2:
							searchMsg = "[语音]";
							break;
						case 3:
							searchMsg = "[视频]";
							break;
						case 20:
							searchMsg = getLocationName(body);
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				db.close();
			}
		}
		return searchMsg;
	}
	
	/**
	 * 返回地址消息
	 * @param xml
	 * @return
	 */
	public static String getLocationName(String xml) {
		if (xml != null) {
			
			// The body must split on ';' into exactly six parts, and the last part is returned:
			// "a;b;c;d;e;Park" gives "Park", while five or seven parts, or null, give an empty
			// string.
			String[] places = xml.split(";");
			
			if (places.length == 6) {
				return places[places.length - 1];
			}
		}
		return "";
	}

	/**
	 * 判断次ID的消息记录是否存在，即查询联系人表中是否包含次消息记录
	 * @param id
	 * @return
	 */
	public static boolean recentHasMsg(int id) {
		if (id < 0)
			return false;
		openDB();
		System.out.println("recentHasMsg:" + id);
		if (db != null) {
			// A session row whose lastMsgId equals id counts as a hit; the loop returns true on
			// the first row read.
			Cursor cursor = db.query(SESSION_TABLE, null, "lastMsgId=?",
					new String[] { id + "" }, null, null, null);
			while (cursor.moveToNext()) {
				System.out.println("recentHasMsg:"
						+ cursor.getString(cursor.getColumnIndex("nick")));
				cursor.close();
				db.close();
				return true;
			}
			cursor.close();
			db.close();
		}
		return false;
	}
	
	/**
	 * 删除聊天联系表中的信息记录，并不删除聊天内容
	 * @param lastMsgId 最后信息记录
	 * @return
	 */
	public static boolean clearRecent(int lastMsgId) {
		// Unlike the other id checks, 0 is rejected here; true only means the delete ran, not that
		// any session row matched.
		if (lastMsgId > 0) {
			openDB();
			if (db != null) {
				System.out.println("clearRecent:" + lastMsgId);
				db.delete(SESSION_TABLE, "lastMsgId=?", new String[] { lastMsgId
						+ "" });
				db.close();
				return true;
			}
		}
		return false;
	}

	/**
	 * 更新聊天联系人消息记录,
	 * @param oldMsgId
	 * @param newMsgId
	 * @return
	 */
	public static boolean updateMSG(int oldMsgId, int newMsgId) {
		boolean flag = false;
		if (oldMsgId >= 0) {
			openDB();
			System.out.println("updateMSG:" + oldMsgId + "|" + newMsgId);
			if (db != null) {
				ContentValues cv = new ContentValues();
				cv.put("lastMsgId", "" + newMsgId);
				// Every session pointing at oldMsgId is repointed to newMsgId; flag becomes true
				// once the update runs, even if no row matched.
				db.update(SESSION_TABLE, cv, "lastMsgId=?",
						new String[] { oldMsgId + "" });
				db.close();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 更新聊天联系人的最后消息记录
	 * @param oldMsgId
	 * @param newMsgId
	 * @param isRecentChat 是否同时把未读数清零
	 * @return
	 */
	public static boolean updateMSG(int oldMsgId, int newMsgId,
			boolean isRecentChat) {
		boolean flag = false;
		if (oldMsgId >= 0) {
			System.out.println("updateMSG:" + oldMsgId + "|" + newMsgId);
			// With isRecentChat the same update also sets unreadCount to 0; otherwise the
			// two-argument updateMSG does the work and its result is returned.
			if (isRecentChat) {
				openDB();
				if (db != null) {
					ContentValues cv = new ContentValues();
					cv.put("lastMsgId", "" + newMsgId);
					cv.put("unreadCount", 0);
					db.update(SESSION_TABLE, cv, "lastMsgId=?",
							new String[] { oldMsgId + "" });
					db.close();
					flag = true;
				}
			} else {
				flag = updateMSG(oldMsgId, newMsgId);
			}
		}
		return flag;
	}

	/**
	 * 获取某联系人的昵称与头像地址
	 * @param withId
	 * @return
	 */
	public static String[] findHeadUrlAndNick(String withId) {
		String headIcon = null;
		String nick = null;
		System.out.println("findHeadUrl:" + withId);
		if (withId != null) {
			openDB();
			if (db != null) {
				try {
					Cursor cursor = db.query(SESSION_TABLE, null, "withId=?",
							new String[] { withId + "" }, null, null, null);
					// If several session rows share withId the last one read wins; the array holds
					// nick first and headIcon second, both null when nothing matches or the query
					// fails.
					while (cursor.moveToNext()) {
						headIcon = HDCache.getMyPortraitUrl(cursor.getString(cursor
								.getColumnIndex("headIcon")));
						nick = cursor.getString(cursor
								.getColumnIndex("nick"));
						Log.d(TAG, "findHeadUrl:"+withId+"|"+headIcon+"|"+nick);
					}
				} catch (Exception e) {
				}
				db.close();
			}
		}
		return new String[] { nick, headIcon };
	}

	/**
	 * 根据userid号得到某个联系人的信息
	 * @param friendId
	 * @param isRemark 是否在获取时把昵称和重命名进行判断
	 * @return 返回联系人信息记录，以ChatFriend格式返回
	 * @throws Exception
	 */
	public static ChatFriend findChatFriendById(String friendId,boolean isRemark) throws Exception {
		if(friendId==null) return null;
		// Ids lacking the fixed domain suffix get it appended, so a bare id and the full form look
		// up the same friendId row.
		if(friendId.indexOf("@qmjs.com") == -1) {
			friendId += "@qmjs.com";
		}
		ChatFriend bean = null;
		openDB();
		if (db != null) {
			System.out.println("findChatFriendById:" + friendId);
			Cursor cursor = db.query(FRIEND_TABLE, null, "friendId=?",
					new String[] { friendId + "" }, null, null, null);
			// The last matching row becomes the result, or null when none match; the remark is
			// looked up in the rename store only when isRemark is true.
			while (cursor.moveToNext()) {
				bean = new ChatFriend();
				bean.setFriendId(cursor.getString(cursor
						.getColumnIndex("friendId")));
				bean.setHeadIcon(cursor.getString(cursor
						.getColumnIndex("headIcon")));
				bean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				bean.setNickName(cursor.getString(cursor
						.getColumnIndex("nickName")));
				if(isRemark){
					bean.setRemark(ReNameDBManger.getReName(HDCache.getID(friendId)));
				}
				System.out.println("findChatFriendById:"+bean.getFriendId()+"|"+bean.getNickName()+"|"+bean.getRemark()
						);
			}
			db.close();
		}
		return bean;
	}

	/**
	 * @param keyString 搜索的关键字
	 * @param mHandler 未使用
	 */
	public static List<SearchBean> searchContacts(String keyString,Handler mHandler) {
		// A null or empty keyword returns null rather than an empty list.
		if(keyString==null||keyString.length()==0) return null;
		HashMap<String, SearchBean> searchBeans = new HashMap<String, SearchBean>();
		openDB();
		if (db != null) {
			System.out.println("searchContacts:" + keyString);
			String sql = "SELECT  * FROM "+FRIEND_TABLE+" where nickName like ?";
			// The keyword is wrapped in % for a contains-match, so any % or _ the user types also
			// acts as a LIKE wildcard.
			Cursor cursor = db.rawQuery(sql, new String[] { "%" + keyString + "%" });
			ChatFriend bean = null;
			while (cursor.moveToNext()) {
				bean = new ChatFriend();
				bean.setFriendId(cursor.getString(cursor
						.getColumnIndex("friendId")));
				bean.setHeadIcon(cursor.getString(cursor
						.getColumnIndex("headIcon")));
				bean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				bean.setNickName(cursor.getString(cursor
						.getColumnIndex("nickName")));
				
				bean.setRemark(ReNameDBManger.getReName(HDCache.getID(bean.getFriendId())));
				SearchBean tempBean = new SearchBean();
				tempBean.setHeadIocn(bean.getHeadIcon());
				tempBean.setFrom("联系人");
				tempBean.setContent("");
				
				tempBean.setObj(bean);
				// Results are keyed by friendId, so a contact found by both queries keeps only the
				// later session-table entry.
				searchBeans.put(bean.getFriendId(), tempBean);
				Log.d(TAG, "searchContacts:"+bean.getFriendId()+"|"+bean.getNickName()+"|"+bean.getRemark()
						);
			}
			
			sql = "SELECT  * FROM "+SESSION_TABLE+" where nick like ?";
			cursor.close();
			cursor = db.rawQuery(sql, new String[] { "%" + keyString + "%" });
			while (cursor.moveToNext()) {
				int isGroup = cursor.getInt(cursor
						.getColumnIndex("isGroup"));
				switch (isGroup) {
				case 0:
					bean = new ChatFriend();
					bean.setFriendId(cursor.getString(cursor
							.getColumnIndex("withId")));
					bean.setNickName(cursor.getString(cursor
							.getColumnIndex("nick")));
					bean.setHeadIcon(cursor.getString(cursor
							.getColumnIndex("headIcon")));
					break;

				default:
					break;
				}
				// Every matching session row, group or not, is turned into a ChatFriend the same
				// way, with withId used as friendId.
				bean = new ChatFriend();
				bean.setFriendId(cursor.getString(cursor
						.getColumnIndex("withId")));
				bean.setHeadIcon(cursor.getString(cursor
						.getColumnIndex("headIcon")));
				bean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				bean.setNickName(cursor.getString(cursor
						.getColumnIndex("nick")));
				
				bean.setRemark(ReNameDBManger.getReName(HDCache.getID(bean.getFriendId())));
				SearchBean tempBean = new SearchBean();
				tempBean.setHeadIocn(bean.getHeadIcon());
				tempBean.setFrom("联系人");
				tempBean.setContent("");
				
				tempBean.setObj(bean);
				searchBeans.put(bean.getFriendId(), tempBean);
				Log.d(TAG, "searchContacts:"+bean.getFriendId()+"|"+bean.getNickName()+"|"+bean.getRemark()
						);
			}
			cursor.close();
			db.close();
		}
		// The list follows HashMap order, not the order in which rows were read.
		return new ArrayList<SearchBean>(searchBeans.values());
	}

}

/*
 * Wraps one per-user SQLite database, reached through the shizhefei DBExecutor. It stores friends,
 * groups, group members, messages, recent sessions, friend and group requests and the black list.
 * open must run before any other method, since every query goes through the db field, and close
 * nulls that field again. Queries built with SqlFactory narrow rows by peer or group id plus the
 * isGroup flag stored as 0 or 1. Save a message first, then pass its returned id to
 * updateSessionForIncoming or updateSessionForOutgoing, so the session points at the newest
 * message.
 */
package com.gardavik.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.database.NameDBHelper;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.gardavik.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private static String TAG = "DbManager";
	/**
	 * Passed to MyDbHelper as the schema version; onUpgrade acts only when the new version equals
	 * DB_VERSION3.
	 */
	private static int DB_VERSION3 = 3;
	private static int DB_VERSION = DB_VERSION3;
	private DBExecutor db;
	private MyDbHelper helper;
	
	/**
	 * Returns the date of the first pending passive request from memberId for groupId as text, or
	 * an empty string when there is none.
	 */
	public String TimestampOfGroupRequest(String memberId, String groupId) {
		FindSql sql = SqlFactory.find(AddFriendRequest.class).
				where("isGroup", "=", "1").
				and("dir", "=", "passive").and("groupId", "=", groupId).and("peer", "=", memberId).and("status", "=", "pending");
		Logger.log(TAG, "Sql="+sql);
		AddFriendRequest r = db.executeQueryGetFirstEntry(sql);
		return r != null ? String.valueOf(r.getDate()) : "";
	}
	
	public void addBlackList(String peer, boolean isGroup) {
		ChatBlackList b = new ChatBlackList(peer, isGroup ? 1 : 0);
		db.updateOrInsertById(b);
	}
	
	/**
	 * Marks every single-chat request with this peer and dir as newStatus and updates each row.
	 * Rows are not deleted; clearing reqs only empties the returned list.
	 */
	public void clearAddFriendRequest(String peer, String dir, String newStatus) {
		FindSql sql = SqlFactory.find(AddFriendRequest.class).
				where("peer", "=", peer).and("isGroup", "=", "0").and("dir", "=", dir);
		List<AddFriendRequest> reqs = db.executeQuery(sql);
		if (reqs != null) {
			for(AddFriendRequest r : reqs) {
				r.setStatus(newStatus);
				db.updateById(r);
			}
			reqs.clear();
		}
	}
	
	/**
	 * Deletes in two statements: first messages sent by peer, then messages sent to peer, both
	 * limited to the same isGroup value. Returns true however many rows matched.
	 */
	public boolean clearAllMessages(String peer, boolean isGroup) {
		Logger.log(TAG, "peer="+peer + "isGorup=" + isGroup);
		if (isGroup) {
			WhereSql s = SqlFactory.delete(ChatMessage.class).where("fromId", "=", peer).and("isGroup", "=", "1");
			db.execute(s);
			s = SqlFactory.delete(ChatMessage.class).where("toId", "=", peer).and("isGroup", "=", "1");
			db.execute(s);
		} else {
			WhereSql s = SqlFactory.delete(ChatMessage.class).where("fromId", "=", peer).and("isGroup", "=", "0");
			db.execute(s);
			s = SqlFactory.delete(ChatMessage.class).where("toId", "=", peer).and("isGroup", "=", "0");
			db.execute(s);
		}
		return true;
	}
	
	/**
	 * Any exception from the delete is printed and swallowed, and the cleared message is logged in
	 * either case.
	 */
	public void clearGroupMembers(String groupId) {
		try {
			WhereSql sql = SqlFactory.delete(ChatGroupMember.class).where("groupId", "=", groupId);
			db.execute(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log(TAG, "members of group (" + groupId + ") cleared");
	}
	
	/**
	 * Group counterpart of clearAddFriendRequest: sets newStatus on matching group requests from
	 * memberId for groupId in direction dir.
	 */
	public void clearGroupRequest(String memberId, String groupId, String dir, String newStatus) {
		FindSql sql = SqlFactory.find(AddFriendRequest.class).
				where("isGroup", "=", "1").and("dir", "=", dir).and("groupId", "=", groupId).and("peer", "=", memberId);
		
		List<AddFriendRequest> reqs = db.executeQuery(sql);
		if (reqs != null) {
			for (AddFriendRequest r : reqs) {
				r.setStatus(newStatus);
				db.updateById(r);
			}
			reqs.clear();
		}
	}
	
	public void clearGroups() {
		db.deleteAll(ChatGroup.class);
		Logger.log(TAG, "all joined groups cleared");
	}
	
	/**
	 * The isGroup value is written into the SQL text while withId is bound as a parameter. Only
	 * the first matching session has its unread count set to 0.
	 */
	public void clearUnreadForSessionWith(String withId, boolean isGroup) {
		Sql sql;
		if (isGroup) {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=1", new Object[] {withId});
		} else {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=0", new Object[] {withId});
		}
		
		Logger.log(TAG, "clear:"+sql.toString());
		
		ChatSession session = (ChatSession)db.executeQueryGetFirstEntry(sql);
		if (session != null) {
			Logger.log(TAG, "unreadSession got");
			session.setUnreadCount(0);
			db.updateById(session);
			Logger.log(TAG, "updated");
		}
	}

	/**
	 * db is dropped before the helper closes, so any later call other than open fails with
	 * NullPointerException until open runs again.
	 */
	public void close() {
		db = null;
		if (helper != null) {
			helper.close();
			helper = null;
		}
		Logger.log(TAG, "database closed");
	}
	
	public boolean containsAddFriendRequest(String peer) {
		FindSql sql = SqlFactory.find(AddFriendRequest.class).
				where("peer", "=", peer).and("isGroup", "=", "0").and("dir", "=", "active").and("status", "=", "pending");
		List<AddFriendRequest> reqs = db.executeQuery(sql);
		if (reqs.size() > 0) {
			reqs.clear();
			return true;
		}
		return false;
	}

	public void deleteRecentSession(String peer, boolean isGroup) {
		WhereSql sql;
		if (isGroup) {
			sql = SqlFactory.delete(ChatSession.class).where("withId", "=", peer).and("isGroup", "=", "1");
			db.execute(sql);
		} else {
			sql = SqlFactory.delete(ChatSession.class).where("withId", "=", peer).and("isGroup", "=", "0");
			db.execute(sql);			
		}
	}

	public ChatFriend getFriend(String friendId) {
		FindSql sql = SqlFactory.find(ChatFriend.class).where("friendId", "=", friendId);
		return db.executeQueryGetFirstEntry(sql);
	}
	
	public List<ChatFriend> getFriendsFromDb() {
		return db.findAll(ChatFriend.class);
	}
	
	public List<ChatGroupMember> getGroupMembers(String groupId) {
		FindSql sql = SqlFactory.find(ChatGroupMember.class).where("groupId=?", new Object[]{groupId});

		return db.executeQuery(sql);
	}
	
	public String getGroupOwner(String groupId) {
		FindSql sql = SqlFactory.find(ChatGroup.class).where("groupId", "=", groupId);
		ChatGroup group = (ChatGroup)db.executeQueryGetFirstEntry(sql);
		return group != null ? group.getGroupOwner() : null;
	}
	
	public List<ChatGroup> getGroups() {
		return db.findAll(ChatGroup.class);
	}
	
	public List<AddFriendRequest> getPendingFriendRequests() {
		FindSql sql = SqlFactory.find(AddFriendRequest.class).where("isGroup", "=", "0").
				and("dir", "=","passive").and("status", "=", "pending");
		return db.executeQuery(sql);
	}
	
	/**
	 * A null groupId drops the group filter and returns pending passive requests for all groups.
	 */
	public List<AddFriendRequest> getPendingGroupRequests(String groupId) {
		List<AddFriendRequest> reqs = null;
		FindSql sql;
		if (groupId != null) {
			sql = SqlFactory.find(AddFriendRequest.class).
					where("isGroup", "=", 1).and("dir", "=","passive").and("groupId", "=", groupId).and("status", "=", "pending");
			reqs = db.executeQuery(sql);
		} else {
			sql = SqlFactory.find(AddFriendRequest.class).where("isGroup", "=", 1).and("dir", "=","passive").and("status", "=", "pending");
			reqs = db.executeQuery(sql);
		}
		return reqs;
	}
	
	/**
	 * Pairs each stored session with the ChatMessage whose row id equals its lastMsgId, running
	 * one findById per session.
	 */
	public List<ChatSessionData> getRecentSessions() {
		List<ChatSession> ss = db.findAll(ChatSession.class);
		List<ChatSessionData> list = new ArrayList<ChatSessionData>();
		for (ChatSession s : ss) {
			ChatSessionData data = new ChatSessionData();
			data.data = s;
			data.message = (ChatMessage)db.findById(ChatMessage.class, s.getLastMsgId());
			list.add(data);
		}
		ss.clear();
		return list;
	}
	
	public void insertGroup(ChatGroup g) {
		db.insert(g);
	}

	public boolean isInBlackList(String peer, boolean isGroup) {
		FindSql sql = SqlFactory.find(ChatBlackList.class).
				where("peer", "=", peer).and("isGroup", "=", isGroup ? "1" : "0");
		
		List<ChatBlackList> list = db.executeQuery(sql);
		
		boolean ret = false;
		if (list != null) {
			ret = list.size() > 0;
			
			list.clear();
		}
		return ret;
	}
	
	public boolean isMyFriend(String friendId) {
		FindSql sql = SqlFactory.find(ChatFriend.class).where("friendId", "=", friendId);
		ChatFriend friend = (ChatFriend)db.executeQueryGetFirstEntry(sql);
		if (friend != null) {
			return true;
		}
		return false;
	}
	
	public List<ChatMessage> loadAllMessages(String peer, boolean isGroup) {		
		FindSql sql;
		if (isGroup) {
			sql = SqlFactory.find(ChatMessage.class).where("(fromId=? or toId=?) and isGroup=1", new Object[] {peer, peer}).orderBy("timestamp", false);
		} else {
			sql = SqlFactory.find(ChatMessage.class).where("(fromId=? or toId=?) and isGroup=0", new Object[] {peer, peer}).orderBy("timestamp", false);
		}
		
		return db.executeQuery(sql);
	}
	
	/**
	 * Each user gets a separate database file named "VTC_" plus userId. A helper still open from
	 * an earlier call is closed before the new one replaces it.
	 */
	public void open(Context context, String userId) {
		if (helper != null) {
			helper.close();
		}
		helper = new MyDbHelper(context, "VTC_"+userId, DB_VERSION);
		db = DBExecutor.getInstance(helper);		
		Logger.log(TAG, "database opened:" + helper.getDatabasePath());
	}

	public void removeBlackList(String peer, boolean isGroup) {
		WhereSql sql = SqlFactory.delete(ChatBlackList.class).
				where("peer", "=", peer).and("isGroup", "=", isGroup ? "1" : "0");
		db.execute(sql);
	}
	
	public void saveAddFriendRequest(AddFriendRequest r) {
		db.insert(r);
	}
	
	/**
	 * Replaces the whole friend table: delete all, then insert the list. synchronized keeps two
	 * calls of this method from interleaving, but no other method takes the same lock.
	 */
	synchronized public void saveFriendsToDb(List<ChatFriend> friends) {
		db.deleteAll(ChatFriend.class);
		db.insertAll(friends);
	}

	public void saveGroupMember(ChatGroupMember m) {
		db.insert(m);
	}
	
	/**
	 * Returns the generated row id, the value the updateSessionFor methods expect as messageId.
	 */
	public long saveMessage(ChatMessage m) {
		return db.insertGetId(m);
	}
	
	/**
	 * Looks up the stored row by groupId and overwrites it, keeping its id. A group that is not
	 * stored yet is not inserted.
	 */
	public void updateGroup(ChatGroup g) {
		FindSql sql = SqlFactory.find(ChatGroup.class).where("groupId", "=", g.getGroupId());
		ChatGroup group = (ChatGroup)db.executeQueryGetFirstEntry(sql);
		if (group != null) {
			g.setId(group.getId());
			db.updateById(g);
		}		
	}

	/**
	 * For an existing session, raises the unread count by one and points lastMsgId at the new
	 * message; for example, unread 2 becomes 3. nick and headIcon are written only when a session
	 * is created.
	 */
	public void updateSessionForIncoming(String peer, long messageId, boolean isGroup, String nick, String headIcon) {
		Sql sql;	
		if (isGroup) {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=1", new Object[] {peer});
		} else {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=0", new Object[] {peer});
		}
		
		ChatSession session = (ChatSession)db.executeQueryGetFirstEntry(sql);
		if (session != null) {
			session.setUnreadCount(session.getUnreadCount() + 1);
			// messageId is narrowed to int, so ids above Integer.MAX_VALUE would wrap.
			session.setLastMsgId((int)messageId); 
			db.updateById(session);
		} else {
			session = new ChatSession();
			session.setWithId(peer);
			session.setIsGroup(isGroup ? 1 : 0);
			session.setLastMsgId((int)messageId); 
			session.setUnreadCount(1);
			session.setNick(nick);
			session.setHeadIcon(headIcon);
			db.insert(session);
		}
	}
	
	/**
	 * Same lookup as the incoming case, but the unread count is never raised: an existing session
	 * only gets the new lastMsgId, and a new one starts at 0.
	 */
	public void updateSessionForOutgoing(String peer, long messageId, boolean isGroup, String nick, String headIcon) {
		Sql sql;	
		if (isGroup) {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=1", new Object[] {peer});
		} else {
			sql = SqlFactory.find(ChatSession.class).where("withId=? and isGroup=0", new Object[] {peer});
		}
		
		ChatSession session = (ChatSession)db.executeQueryGetFirstEntry(sql);
		if (session != null) {
			session.setLastMsgId((int)messageId); 
			db.updateById(session);
		} else {
			session = new ChatSession();
			session.setWithId(peer);
			session.setIsGroup(isGroup ? 1 : 0);
			session.setLastMsgId((int)messageId); 
			session.setUnreadCount(0);
			session.setNick(nick);
			session.setHeadIcon(headIcon);
			db.insert(session);
		}	
	}

	class MyDbHelper extends NameDBHelper {
		public MyDbHelper(Context context, String name, int version) {
			super(context, name, version);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only an upgrade to version 3 does anything. It drops the message and session tables,
			// losing their rows; other tables stay as they are.
			if (newVersion == DB_VERSION3) {
				db.execSQL("drop table if exists com_gardavik_api_ChatMessage");
				db.execSQL("drop table if exists com_gardavik_api_ChatSession");
				Logger.log(TAG, "upgrade ChatMessage");
			}
		}
	}
}

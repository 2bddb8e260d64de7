/*
 * Provides one shared entry point for chat, contacts, groups and voice or video calls, routing
 * each request to the XMPP session, the HTTP server client, the local database or a call backend.
 * getInstance builds the single instance on its first call; flags fixed there decide whether XMPP
 * messaging is used and whether calls go through XmppTalk or SipTalk. A login stores credentials
 * in preferences, opens the database through init, then starts the HTTP login; notifyLoginStatus
 * starts the XMPP service and the SIP login once it sees LOGIN_HTTP_OK. Database reads are guarded
 * by dbmanReady, which init sets and logout clears. An incoming call offer is kept in inSDP until
 * answerTalk uses it.
 */
package com.gardavik.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.gardavik.util.AppInfoHelper;
import com.gardavik.util.HashUtil;
import com.gardavik.util.Logger;
import com.gardavik.view.VideoStreamsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApiClient {
	private final static String TAG = "ApiClient";
	/**
	 * Registered with whichever call backend is enabled. The offer is saved to inSDP even when no
	 * NoticeCallback is set, so a later answerTalk still has it. MODE_VIDEO is reported as 1
	 * (TALK_VIDEO) and every other mode as 0 (TALK_VOICE).
	 */
	class SignalingCallback implements TalkApi.SignalingCallback {
		public void onIncomingOffer(String jid, String offer, TalkApi.TalkMode mode, Calendar time) {
			inSDP = offer;
			if (cbNotice != null) {
		    	int talkType = (mode == TalkApi.TalkMode.MODE_VIDEO) ? 1 : 0;
		    	cbNotice.onIncomingCall(jid, talkType, time);
			}
		}
	}
	
	/**
	 * Status codes passed to LoginCallback.onStatus. Only LOGIN_HTTP_OK makes notifyLoginStatus
	 * start the XMPP service or the SIP login.
	 */
	static public int LOGIN_HTTP_OK = 0;
	static public int LOGIN_HTTP_FAILED = 1;
	static public int LOGIN_HTTP_INVALID = 2;
	static public int LOGIN_XMPP_OK = 3;
	static public int LOGIN_XMPP_CONFLICT = 4;
	static public int LOGIN_XMPP_CLOSED = 5;
	
	public static final int ADD_FRIEND_REQUEST = 0;	
	public static final int REMOVE_FRIEND_REQUEST = 1;
	public static final int ADD_FRIEND_REFUSED = 2;	
	public static final int JOIN_GROUP_REQUEST = 3;	
	public static final int JOIN_GROUP_AGREED = 4;
	public static final int JOIN_GROUP_REFUSED = 5;
	public static final int GROUP_MEMBER_REMOVED = 6;
	public static final int ADD_FRIEND_AGREED= 7;	
	
	/**
	 * getInstance turns this into the useXmppTalk and useSip flags. With a null value both flags
	 * are false, and the call methods still reach SipTalk because they branch only on useXmppTalk.
	 */
	public static enum TalkSig {XMPP_SIG, SIP_SIG};
	public static final int TALK_VOICE = 0;
	public static final int TALK_VIDEO = 1;
	
    /**
     * These three flags are set once in the constructor and never changed afterwards.
     */
    private boolean useXmpp = false;
    private boolean useXmppTalk = false;
    private boolean useSip = false;
    /**
     * True only between init and logout. Every database method checks it and returns an empty
     * list, false or null instead of using a closed DbManager.
     */
    private boolean dbmanReady = false;
	public Context app;
	private ServerApi serverRequest;
	private XMPPsession xmpp = null;
	private LiveControl live;
	private LoginCallback cbLogin;
	private NoticeCallback cbNotice = null;
	public String headIconBaseURL;
	private DbManager dbman = null;
	private String baseURL;
	/**
	 * Offer from the most recent incoming call, written by SignalingCallback and read by
	 * answerTalk. Stays null until the first offer arrives.
	 */
	private String inSDP;
	private static ApiClient instance = null;	
	/**
	 * The XMPPsession is created even when XMPP messaging is off, so methods that call xmpp
	 * without checking useXmpp still have a non-null object. Configuration defaults are
	 * initialised before the app id is stored in preferences.
	 */
	ApiClient(Context context, boolean xmpp, boolean xmppTalk, boolean sip, String appId) {
		app = context;
		serverRequest = new ServerApi(this);
		this.xmpp = new XMPPsession(this, xmppTalk);
		useXmppTalk = xmppTalk;
		dbman = new DbManager();
		live = new LiveControl(this);
		useXmpp = xmpp;
		useSip = sip;
		
	    DefaultConfigureHelper.init(app);
	    ConfigureHelper.setPrefValue("vtc_sdk_app_id", appId);
	    if (xmppTalk)
	    	XmppTalk.getInstance().register(new SignalingCallback());
	    if (sip)
	    	SipTalk.getInstance().register(new SignalingCallback());
	}
	
	/**
	 * Not synchronized. Only the arguments of the first call take effect, and later calls return
	 * the existing instance unchanged.
	 */
	static public ApiClient getInstance(Context context, boolean xmpp, TalkSig sig, String appId) {
		if (instance == null)
			instance = new ApiClient(context, xmpp, (sig == TalkSig.XMPP_SIG), (sig == TalkSig.SIP_SIG), appId);
		return instance;		
	}
	
	/**
	 * This static hook and the three below do nothing until getInstance has run, and the XMPP ones
	 * also do nothing when XMPP is disabled.
	 */
	static public void notifyNetworkChanged() {
		if (instance != null)
			instance.updateNetworkInfo();	
	}
	
	static public void restartXmpp() {
		if ((instance != null) && (instance.useXmpp))
			instance.reloginXmpp();
	}
	
	static public void startXmppLogin() {
		if ((instance != null) && (instance.useXmpp))
			instance.xmpp.asyncLogin();
	}
	
	static public void xmppKeepAlive() {
		if ((instance != null) && (instance.useXmpp))
			instance.xmpp.asyncHeartbeat();
	}

	/**
	 * Always resets the server request state. The heartbeat alarm is scheduled only when a network
	 * is present.
	 */
	private void updateNetworkInfo() {
		serverRequest.reset();
		if (AppInfoHelper.isNetworkAvailable(app)) {
			// schedule an XMPP heartbeat shortly after the network change
			Intent alarm = new Intent(app, VtcReceiver.class);
			alarm.setAction("com.gardavik.api.XMPPsession.XMPP_HB_ACTION");
			// Request code 0 with the same intent gives an equal PendingIntent on each call, so a
			// rapid series of network changes replaces the pending alarm instead of stacking
			// alarms.
			PendingIntent pending = PendingIntent.getBroadcast(app, 0, alarm, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
			// One-shot wakeup alarm 2000 ms after now, which broadcasts the heartbeat action to
			// VtcReceiver.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, pending);				
		}
	}
	
	/**
	 * Maps the network type string to a video quality: "WIFI" or "4G" gives HIGH, "3G" NORMAL,
	 * "2G" LOW, and anything else NORMAL. The string must not be null, since equals is called on
	 * it.
	 */
	private TalkApi.VideoQuality getQuality() {
		String nw = AppInfoHelper.getNetworkType(app);
		Logger.log(TAG, "Current network is:" + nw);
		TalkApi.VideoQuality q = TalkApi.VideoQuality.NORMAL;
		if (nw.equals("WIFI") || nw.equals("4G")) {
			q = TalkApi.VideoQuality.HIGH;
			Logger.log(TAG, "Current in WIFI, use high quality video");
		} else if (nw.equals("3G")) {
			q = TalkApi.VideoQuality.NORMAL;
			Logger.log(TAG, "Current in 3G, use normal video quality");
		} else if (nw.equals("2G")) {
			q = TalkApi.VideoQuality.LOW;
			Logger.log(TAG, "Current in 2G, use low video quality");
		} else {
			q = TalkApi.VideoQuality.NORMAL;
			Logger.log(TAG, "Unknown network, use normal video quality");
		}
		return q;
	}
	
	/**
	 * Must run before any guarded database access. headIconBaseURL is filled from configuration
	 * only if setHeadIconBaseURL has not already set it. The database is opened with the stored
	 * username.
	 */
	private void init() {
		baseURL = (String)ConfigureHelper.getObjectValue(21);
		if (headIconBaseURL == null)
			headIconBaseURL = (String)ConfigureHelper.getObjectValue(21);
		dbman.open(app, ConfigureHelper.getPerfValue("username_title", ""));
		dbmanReady = true;
	}
	
	/**
	 * The service is stopped and the session logged out first, so the restart begins from a fresh
	 * login. The restart is skipped without a network, which leaves XMPP stopped.
	 */
	private void reloginXmpp() {
  		Intent xmppService = new Intent(app, XMPPservice.class);
  		app.stopService(xmppService);
  		xmpp.logout();
		if (AppInfoHelper.isNetworkAvailable(app)) {
	  		Intent service = new Intent(app, XMPPservice.class);
			app.startService(service);
		}
	}
	public void updateGroupName(String groupId, String newName, OperateCallback cb) {
		Logger.log(TAG, "update " + groupId + " name to " + newName);
		xmpp.updateGroupNick(groupId, newName, cb);
	}
	public void agreeJoinGroup(String groupId, String jid, OperateCallback cb) {
		Logger.log(TAG, "agree " + jid + " join group " + groupId);
		xmpp.agreeGroup(groupId, jid, cb);
	}
	public void refuseJoinGroup(String groupId, String jid, OperateCallback cb) {
		Logger.log(TAG, "refuse " + jid + " join group " + groupId);
		xmpp.rejectGroup(groupId, jid, cb);
	}
	public void createGroup(String nick, String jids, String type, String desc, OperateCallback cb) {
		xmpp.createGroup(nick, jids, type, desc, cb);
	}
	public void createGroupMembers(String groupId, List<String> newMembers, OperateCallback cb) {
        xmpp.createGroupMembers(groupId, newMembers, cb);
	}
	public void deleteGroup(String jid, OperateCallback cb) {
		xmpp.deleteGroup(jid, cb);
	}
	public void deleteGroupMember(String jid, String memberId, OperateCallback cb) {
		xmpp.deleteGroupMember(jid, memberId, cb);
	}
	public void joinGroup(String jid, OperateCallback cb) {
		Logger.log(TAG, "rquest join group " + jid);
		xmpp.joinGroup(jid, cb);
	}
	public void quitGroup(String jid, OperateCallback cb) {
		xmpp.quitGroup(jid, cb);
	}
	public void refreshFriends() {
		xmpp.refreshFriends();
	}
	public void refreshGroups(OperateCallback cb) {
		xmpp.searchGroup(null, cb);
	}
	public void refreshGroupMembers(String jid, OperateCallback cb) {
		xmpp.searchGroupMembers(jid, cb);
	}
	
	public void setHeadIconBaseURL(String url) {
		this.headIconBaseURL = url;
	}
	
	/**
	 * The copy kept in cbNotice is used even when XMPP is off, because SignalingCallback reports
	 * incoming calls through it.
	 */
	public void setNoticeCallback(NoticeCallback cb) {
		if (useXmpp) {
			xmpp.setNoticeCallback(cb);
		}
		cbNotice = cb;
	}
	
	public void setLoginCallback(LoginCallback cb) {
		cbLogin = cb;
	}
	
	public void setRosterCallback(RosterCallback cb) {
		if (useXmpp) {
			xmpp.setRosterCallback(cb);
		}
	}
	
	public void setMessageCallback(MessageCallback cb) {
		if (useXmpp) {
			xmpp.setMessageCallback(cb);
		}
	}
	
	/**
	 * Hashes uid, then type, then pwd with no separators. For example "u1", "t", "p" hashes the
	 * bytes of "u1tp" in the platform default charset.
	 */
	public String calcAuthCode(String uid, String pwd, String type) {
		String token = uid + type + pwd;
		return HashUtil.hash(token.getBytes());
	}
	
	public String getBaseURL() {
		return baseURL;
	}
	
	/**
	 * Both the stored username and the stored password must be present.
	 */
	public boolean hasSavedUser() {
		String userId = ConfigureHelper.getPerfValue("username_title", null);
		String passwd = ConfigureHelper.getPerfValue("password_title", null);
		return ((userId != null) && (passwd != null));
	}
	
	public boolean isXmppAvailable() {
		if (useXmpp) {
			return xmpp.isAvailable();
		}
		return false;
	}
	
	/**
	 * Re-login with the stored credentials and no HTTP login: the XMPP service and the SIP login
	 * start right away, unlike login(userId, passwd), which waits for notifyLoginStatus.
	 */
	public void login() {
		init();
		if (useXmpp) {
	  		Intent service = new Intent(app, XMPPservice.class);
			app.startService(service);			
		}
		if (useSip) {
			SipTalk.getInstance().login(ConfigureHelper.getPerfValue("serverIP_title", null), ConfigureHelper.getPerfValue("username_title", null), ConfigureHelper.getPerfValue("password_title", null));  
		}
	}
	
	/**
	 * Credentials are stored before init, so init opens the database with this user's name and the
	 * later SIP login reads these values.
	 */
	public void login(String userId, String passwd) {
		ConfigureHelper.setPrefValue("username_title", userId);
		ConfigureHelper.setPrefValue("password_title", passwd);
		init();
		serverRequest.asyncLogin();
	}
	
	/**
	 * The server host is updated before the login request is built.
	 */
	public void login(String userId, String passwd, String ip) {
		setServer(ip);
		login(userId, passwd);
	}
	
	/**
	 * dbmanReady is cleared before close, so guarded methods stop using the database. The stored
	 * credentials stay in preferences, so hasSavedUser is still true after logout.
	 */
	public void logout() {
		serverRequest.asyncLogout();
		dbmanReady = false;
		dbman.close();
		if (useXmpp) {
			Intent xmppService = new Intent(app, XMPPservice.class);
			app.stopService(xmppService);
			xmpp.logout();
		}
		if (useSip) {
			SipTalk.getInstance().logout();
		}

	}
	
	/**
	 * Only resets the server request state, unlike updateNetworkInfo, which also schedules an XMPP
	 * heartbeat.
	 */
	public void networkChanged() {
		serverRequest.reset();
	}
	
	/**
	 * Both requests are issued without waiting for each other. cb reports only the refreshOpenfire
	 * result; a failed detail lookup is just logged.
	 */
	public void myProfileChanged(final OperateCallback cb) {
		getUserDetails(getMyId(), new GetUserInfoCallback() {
			@Override
			public void onFailure(String error) {
				Logger.log(TAG, "query my info failed");
			}

			// Each field is copied into preferences only when present, so a reply without
			// "headIcon" keeps the old portrait.
			public void onSuccess(java.util.Map<String,String> userInfo) {
				String nickName = userInfo.get("nickname");
				if (nickName != null) {
					ConfigureHelper.setPrefValue("username_nickname", nickName);
					Logger.log(TAG, "my nick changed: " + nickName);
				}
				String portrait = userInfo.get("headIcon");
				if (portrait != null) {
					ConfigureHelper.setPrefValue("portrait", portrait);
					Logger.log(TAG, "my port changed: " + portrait);
				}
			}
		});
		xmpp.refreshOpenfire(getMyId(), cb);
	}
	
	/**
	 * The callback is told first, then an HTTP success starts the XMPP service and the SIP login
	 * with the stored credentials. Any other status is only reported.
	 */
	public void notifyLoginStatus(int status) {
		if (cbLogin != null)
			cbLogin.onStatus(status);
		if (useXmpp) {
			if (status == LOGIN_HTTP_OK) {
		  		Intent service = new Intent(app, XMPPservice.class);
				app.startService(service);
			}			
		}
		if (useSip) {
			if (status == LOGIN_HTTP_OK) {
				SipTalk.getInstance().login(ConfigureHelper.getPerfValue("serverIP_title", null), ConfigureHelper.getPerfValue("username_title", null), ConfigureHelper.getPerfValue("password_title", null));				
			}			
		}
	}

	/**
	 * Only forwarded to the login callback; no service is started or stopped.
	 */
	public void notifyXMPPstatus(int status) {
		if (cbLogin != null)
			cbLogin.onStatus(status);
	}

	/**
	 * Without XMPP the user id is returned as the id.
	 */
	public String getJid(String user) {
		if (useXmpp) {
			return xmpp.getJid(user);
		} else {
			return user;
		}
	}
	
	public String getMyId() {
		return ConfigureHelper.getPerfValue("username_title", null);
	}
	
	public String getFriendNickName(String jid) {
		if (useXmpp) {
			return xmpp.getNickName(jid);
		} else {
			return null;
		}
	}
	
	public String getMyPortrait() {
		return ConfigureHelper.getPerfValue("portrait", null);
	}
	
	public List<ChatFriend> getFriendsFromRoster() {
		return xmpp.getFriendsFromRoster();
	}
	
	/**
	 * Returns a new empty list when the database is not ready, but whatever DbManager returns
	 * (null included) when it is. The stored friends get their live presence from the XMPP
	 * session.
	 */
	public List<ChatFriend> getFriendsFromDb() {
		List<ChatFriend> result = new ArrayList<ChatFriend>();
		if (dbmanReady) {
			result = dbman.getFriendsFromDb();
			if (result != null) {
				for (ChatFriend one : result) {
					one.setStatus(xmpp.getStatus(one.getFriendId()));
				}
			}
		}
		return result;
	}
	
	/**
	 * A value containing "@" is taken as a full JID; anything else is converted with getJid first.
	 * userId must not be null.
	 */
	public boolean isMyFrined(String userId) {
		if (dbmanReady) {
			if (userId.contains("@"))
				return dbman.isMyFriend(userId);
			else
				return dbman.isMyFriend(getJid(userId));
		} else
			return false;
	}
	
	/**
	 * Silently does nothing before init or after logout.
	 */
	public void saveFriendsToDb(List<ChatFriend> friends) {
		if (dbmanReady)
			dbman.saveFriendsToDb(friends);
	}
	
	/**
	 * Same JID handling as isMyFrined. Returns null when the database is not ready.
	 */
	public ChatFriend getFriend(String userId) {
		if (dbmanReady) {
			if (userId.contains("@"))
				return dbman.getFriend(userId);
			else
				return dbman.getFriend(getJid(userId));
		} else
			return null;
	}
	
	/**
	 * Members are looked up by the group's user-id form and given their current XMPP presence. As
	 * in getFriendsFromDb, a null from DbManager is returned as null.
	 */
	public List<ChatGroupMember> getGroupMembers(String jid) {
		List<ChatGroupMember> result = new ArrayList<ChatGroupMember>();
		if (dbmanReady) {
			result = dbman.getGroupMembers(XMPPsession.jid2userid(jid));
			if (result != null) {
				for (ChatGroupMember mem : result) {
					Logger.log(TAG, "group:" + jid + ",member:" + mem.getMemberId() + "/" + mem.getNickName());
					mem.setStatus(xmpp.getStatus(mem.getMemberId()));
				}
			}
		}
		return result;
	}
	
	public List<ChatGroup> getGroups() {
		if (dbmanReady)
			return dbman.getGroups();
		else
			return new ArrayList<ChatGroup>();
	}
	
	public List<ChatSessionData> getRecentSessions() {
		if (dbmanReady)
			return dbman.getRecentSessions();
		else
			return new ArrayList<ChatSessionData>();
	}
	
	/**
	 * The database keys sessions, messages and unread counts by user id, so this method and those
	 * below strip a JID with jid2userid first.
	 */
	public void deleteRecentSession(String userId, boolean group) {
		if (dbmanReady)
			dbman.deleteRecentSession(XMPPsession.jid2userid(userId), group);
	}
	
	public List<AddFriendRequest> getPendingFriendRequests() {
		if (dbmanReady)
			return dbman.getPendingFriendRequests();
		else
			return new ArrayList<AddFriendRequest>();
	}
	public List<AddFriendRequest> getPendingGroupRequests(String group) {
		if (dbmanReady)
			return dbman.getPendingGroupRequests(group);
		else
			return new ArrayList<AddFriendRequest>();
	}
	
	/**
	 * The second argument picks the user list (false) or the group list (true) of blocked entries.
	 */
	public boolean isBlocked(String userId) {
		if (dbmanReady)
			return dbman.isInBlackList(userId, false);
		else
			return false;
	}
	
	public boolean isBlockedGroup(String groupId) {
		if (dbmanReady)
			return dbman.isInBlackList(groupId, true);
		else
			return false;
	}
	
	/**
	 * Sets the server host before sending the registration; the result comes back through cb.
	 */
	public void register(String userId, String passwd, String code, String serverIp, String nickName, String email, String userType, RegisterCallback cb, int type) {
		setServer(serverIp);
		serverRequest.register(userId, passwd, code, nickName, email, userType, cb, type);		
	}
	
	public void getUserDetails(String userId, GetUserInfoCallback cb) {
		serverRequest.getUserDetails(XMPPsession.jid2userid(userId), cb);
	}
	
	public List<ChatMessage> getAllMessages(String userId) {
		if (dbmanReady)
			return dbman.loadAllMessages(XMPPsession.jid2userid(userId), false);
		else
			return new ArrayList<ChatMessage>();
	}
	
	public List<ChatMessage> getGroupAllMessages(String jid) {
		if (dbmanReady)
			return dbman.loadAllMessages(XMPPsession.jid2userid(jid), true);
		else
			return new ArrayList<ChatMessage>();
	}
	public void clearAllMessages(String userId) {
		if (dbmanReady)
			dbman.clearAllMessages(XMPPsession.jid2userid(userId), false);
	}
	
	public void clearGroupAllMessages(String jid) {
		if (dbmanReady)
			dbman.clearAllMessages(XMPPsession.jid2userid(jid), true);
	}

	public void setServer(String ip) {
		DefaultConfigureHelper.updateHostName(ip);
	}
	
	public void clearUnread(String userId, boolean group) {
		if (dbmanReady)
			dbman.clearUnreadForSessionWith(XMPPsession.jid2userid(userId), group);
	}
	
	public void requestAddFriend(String userName, OperateCallback cb) {
  		serverRequest.requestAddFriend(userName, cb);
	}
	
	public void agreeAddFriend(String jid, OperateCallback cb) {
		serverRequest.agreeAddFriend(jid, cb);
	}
	
	public void refuseAddFriend(String jid, OperateCallback cb) {
		serverRequest.refuseAddFriend(jid, cb);
	}
	
	public void requestRemoveFriend(String userName, OperateCallback cb) {
  		serverRequest.requestRemoveFriend(userName, cb);
	}
	
	/**
	 * With append the path is joined to baseURL with no separator added, so base B and path p
	 * fetch B+p. Otherwise url must already be complete.
	 */
	public void downloadFile(String url, boolean append, String saveTo, OperateFileCallback callback){
		if(append){
			FileDownload.Download(baseURL+url, saveTo,callback);
		}else{
			FileDownload.Download(url, saveTo,callback);			
		}
	}
	
	/**
	 * Text returns the XMPP send result. Image, voice and video go to sendFileMessage with zero
	 * coordinates and no address, and return true at once; their outcome reaches only callback.
	 * Any other type, including LOCATION and SYSTEM, returns false.
	 */
	public boolean sendMessage(int msgType, String jid, String id, String body, int voiceLen, String filePath, OperateFileCallback callback) {
		if (msgType == MESSAGE_TYPE_TEXT)
			return xmpp.sendMessage(MESSAGE_TYPE_TEXT, jid, id, false, body, filePath);
		else if ((msgType == MESSAGE_TYPE_IMAGE) ||
				 (msgType == MESSAGE_TYPE_VOICE) ||
				 (msgType == MESSAGE_TYPE_VIDEO))
		{
			xmpp.sendFileMessage(msgType, false, jid, id, voiceLen, body, filePath, callback, 0.0, 0.0, null);
			return true;
		} else
			return false;
	}
	/**
	 * Same as sendMessage with the group flag set.
	 */
	public boolean sendGroupMessage(int msgType, String jid, String id, String body, int voiceLen, String filePath, OperateFileCallback callback) {
		if (msgType == MESSAGE_TYPE_TEXT)
			return xmpp.sendMessage(MESSAGE_TYPE_TEXT, jid, id, true, body, filePath);
		else if ((msgType == MESSAGE_TYPE_IMAGE) ||
				 (msgType == MESSAGE_TYPE_VOICE) ||
				 (msgType == MESSAGE_TYPE_VIDEO))
		{
			xmpp.sendFileMessage(msgType, true, jid, id, voiceLen, body, filePath, callback, 0.0 , 0.0, null);
			return true;
		} else
			return false;
	}
	
	/**
	 * place is sent as the message body and the voice length is 0. Always returns true, with the
	 * outcome reported through callback.
	 */
	public boolean sendLocation(String jid, boolean group, String id, String place, String filePath, double latitude, double longitude, String address, OperateFileCallback callback) {
		xmpp.sendFileMessage(MESSAGE_TYPE_LOCATION, group, jid, id, 0, place, filePath, callback, latitude, longitude, address);
		return true;
	}
	
	public boolean forwardMessage(ChatMessage message, String jid, boolean group, String id, String place) {
		return xmpp.forwardMessage(message, jid, group, id, place);
	}
	
	/**
	 * TALK_VIDEO selects video and any other mode selects voice. A full JID is reduced to its user
	 * id. The wake-up message is sent over XMPP first, then startCall is made before startOrig on
	 * the chosen backend. Video quality is taken from the network at that moment.
	 */
	public void startOrigTalk(String jid, int mode, VideoStreamsView view, Handler handler, Context context) {
		TalkApi.TalkMode tmode = (mode == TALK_VIDEO) ? TalkApi.TalkMode.MODE_VIDEO : TalkApi.TalkMode.MODE_VOICE;
		String userId = jid.contains("@") ? XMPPsession.jid2userid(jid) : jid;
		if (useXmpp) {
			xmpp.sendWakeupMessage(userId);
		}
		if (useXmppTalk) {
			XmppTalk.getInstance().startCall(TalkApi.TalkModel.MODEL_ORIG, tmode, userId);
			XmppTalk.getInstance().startOrig(context, handler, view, getQuality());			
		} else {
			SipTalk.getInstance().startCall(TalkApi.TalkModel.MODEL_ORIG, tmode, userId);
			SipTalk.getInstance().startOrig(context, handler, view, getQuality());
		}
	}
	
	public void pauseTalk() {
		if (useXmppTalk)
			XmppTalk.getInstance().pause();
		else
			SipTalk.getInstance().pause();
	}
	
	public void resumeTalk() {
		if (useXmppTalk)
			XmppTalk.getInstance().resume();
		else
			SipTalk.getInstance().resume();
	}
	
	/**
	 * Answers with the last offer saved by SignalingCallback, which is null if no offer has
	 * arrived.
	 */
	public void answerTalk(VideoStreamsView view, Handler handler, Context context) {
		if (useXmppTalk) {
			XmppTalk.getInstance().startTerm(context, handler, view, getQuality(), inSDP);			
		} else {
			SipTalk.getInstance().startTerm(context, handler, view, getQuality(), inSDP);
		}
	}
	
	public void setTalkHandler(Handler handler) {
		if (useXmppTalk) {
			XmppTalk.getInstance().setHandler(handler);
		} else {
			SipTalk.getInstance().setHandler(handler);
		}
	}
	
	public DbManager getDbManager() {
		return dbman;
	}
	
	public boolean talkCanSwitchCamera() {
		boolean result;
		if (useXmppTalk)
			result = XmppTalk.getInstance().canSwitchCamera();
		else
			result = SipTalk.getInstance().canSwitchCamera();
		return result;
	}
	
	/**
	 * Returns 1 for "front" and 0 for any other camera name; a null name from the backend would
	 * throw.
	 */
	public int talkCurrentCamera() {
		String camera;
		if (useXmppTalk)
			camera = XmppTalk.getInstance().getCurrentCamera();
		else
			camera = SipTalk.getInstance().getCurrentCamera();
		return camera.equals("front") ? 1 : 0;
	}
	
	public void talkSwitchCamera() {
		if (useXmppTalk)
			XmppTalk.getInstance().switchCamera();
		else
			SipTalk.getInstance().switchCamera();
	}
	
	public void talkMuteMic(boolean mic) {
		if (useXmppTalk)
			XmppTalk.getInstance().muteMic(app, mic);
		else
			SipTalk.getInstance().muteMic(app, mic);
	}

	public void talkSpeakerOn(boolean speaker) {
		if (useXmppTalk)
			XmppTalk.getInstance().setSpeakerOn(app, speaker);
		else
			SipTalk.getInstance().setSpeakerOn(app, speaker);
	}
	
	/**
	 * The peer id is read and the bye with TALK_HANGUP is sent before endCall tears the call down.
	 */
	public void endCall() {
		if (useXmppTalk) {
			XmppTalk.getInstance().sendBye(XmppTalk.getInstance().getPeerId(), TALK_HANGUP);
			XmppTalk.getInstance().endCall();
		} else {
			SipTalk.getInstance().sendBye(SipTalk.getInstance().getPeerId(), TALK_HANGUP);
			SipTalk.getInstance().endCall();
		}
	}
	
	/**
	 * Same order as endCall, with TALK_REFUSED as the reason.
	 */
	public void refuseTalk() {
		if (useXmppTalk) {
			XmppTalk.getInstance().sendBye(XmppTalk.getInstance().getPeerId(), TALK_REFUSED);
			XmppTalk.getInstance().endCall();
		} else {
			SipTalk.getInstance().sendBye(SipTalk.getInstance().getPeerId(), TALK_REFUSED);
			SipTalk.getInstance().endCall();
		} 
	}
	
	public void setMyLocation(double latitude, double longitude) {
		xmpp.setMyLocation(latitude, longitude);
	}
	
	public interface RegisterCallback {
        public void onResult(int code, String userId, int task);
	}
	
	public interface LoginCallback {
        public void onStatus(int status);
	}
	
	public interface RosterCallback {
		public void onRosterChanged(boolean changed, boolean online);
	}
	
	/**
	 * In onIncomingCall, callType is 1 for video and 0 for voice, as set by SignalingCallback.
	 */
	public interface NoticeCallback {
	    public void onFriendRequest(String jid, int type, int result);
	    public void onGroupRequest(String groupId, String inviter, int result);
	    public void onSystemMessage(String fromJid, String jid, int result);
        public void onLiveVideo(String jid, LiveSession ls, boolean isStart, Calendar time);
        public void onIncomingCall(String jid, int callType, Calendar time);
        public void onLiveVideoStop(String jid);
        public void onLiveAck(String jid, String group);
	}

	public interface OperateCallback {
        public void onSuccess();
        public void onFailure(String error);
	}

	/**
	 * Used by uploads and downloads; onProgress reports a percentage together with a byte count.
	 */
	public interface OperateFileCallback {
        public void onSuccess(java.util.Map<String,String> params);
        public void onFailure(String error);
        public void onProgress(int percent, int bytes);
	}

	public interface GetUserInfoCallback {
        public void onSuccess(java.util.Map<String,String> userInfo);
        public void onFailure(String error);
	}
	
	public interface MessageCallback {
	    public void onMessage(ChatMessage message);
	}

	
	/**
	 * sendMessage and sendGroupMessage accept only TEXT, IMAGE, VOICE and VIDEO. LOCATION is sent
	 * only through sendLocation.
	 */
	public static final int MESSAGE_TYPE_TEXT = 0;
	public static final int MESSAGE_TYPE_IMAGE = 1;
	public static final int MESSAGE_TYPE_VOICE = 2;
	public static final int MESSAGE_TYPE_VIDEO = 3;
	public static final int MESSAGE_TYPE_LOCATION = 20;
	public static final int MESSAGE_TYPE_SYSTEM = 10;
	
	public static final int REGISTER_OK = 0;
	public static final int REGISTER_FAILED = 1;
	public static final int REGISTER_ALREADY_REGISTERED = 2;
	public static final int REGISTER_NICK_ALREADY_REGISTERED = 3;
	public static final int REGISTER_PHONE_ALREADY_REGISTERED = 4;
	
	/**
	 * Call result and reason codes. HANGUP and REFUSED are the reasons sent with sendBye in
	 * endCall and refuseTalk.
	 */
	public static final int TALK_HANGUP = 1000;
	public static final int TALK_ANSWERED = 1001;
	public static final int TALK_BUSY = 1002;
	public static final int TALK_ACK = 1003;
	public static final int TALK_REFUSED = 1004;
	public static final int TALK_FAILED = 1005;
	public static final int TALK_PREPARED = 1006;
}

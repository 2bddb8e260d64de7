/*
 * Wraps one Smack XMPP connection for the chat client: it logs in with credentials read from
 * ConfigureHelper, registers listeners for connection state, delivery receipts, roster changes and
 * incoming stanzas, then keeps the link up with a repeating AlarmManager broadcast. heartbeat()
 * sends a keep-alive while the connection is authenticated; otherwise it discards the connection
 * and runs login again. Incoming chat messages pass through vtcPacketListener, are stored through
 * the ApiClient database manager and are handed to the message callback. Control messages and
 * group IQs become friend-request, group-request and live-video notices. Group operations send
 * custom IQs to the group service host and answer through listeners filtered by the request's
 * packet ID. Most public methods expect a completed login, because they dereference xmpp and build
 * JIDs from xmppDomain and the suffixes set at that point.
 */
package com.gardavik.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ixlavik.im.data.model.GroupInfo;
import com.ixlavik.im.data.model.GroupJoinRequest;
import com.ixlavik.im.data.model.GroupMemberInfo;
import com.ixlavik.im.util.xmpp.iq.HimBatchRequestIQ;
import com.ixlavik.im.util.xmpp.iq.HimIQError;
import com.ixlavik.im.util.xmpp.iq.HimRequestIQ;
import com.ixlavik.im.util.xmpp.iq.HimResponseIQ;
import com.ixlavik.im.util.xmpp.iq.provider.HimBatchAddMemberIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimCreateGroupIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimDeleteGroupIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimMemberDeleteIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimMemberJoinIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimPingIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimRosterAddIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimSearchGroupIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimSearchMemberIQProvider;
import com.ixlavik.im.util.xmpp.iq.provider.HimUpdateGroupIQProvider;
import com.gardavik.stream.StreamInfo;
import com.gardavik.util.DateUtil;
import com.gardavik.control.ListenerHub;
import com.gardavik.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.IQ.Type;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.json.JSONObject;

/**
 * XMPP 会话类
 * 
 * 主要负责业务逻辑与数据库之间的交互操作。
 * 
 */

/** xmpp session 类 */
public class XMPPsession {

	private static final String TAG = "XMPP";

	static String GROUPCHAT_DOMAIN = "himgroupchat";
	/**
	 * Port passed to ConnectionConfiguration in login1. 5222 is the standard XMPP client port.
	 */
	public static int XMPP_PORT = 5222;

	/**
	 * A non-null am also marks the keep-alive alarm as running. startKeepAliveProcess returns
	 * early while it is set, and closeTimer cancels sender and resets it to null.
	 */
	private AlarmManager am = null;
	private PendingIntent sender;

	/**
	 * Only stores its arguments; nothing connects until login or asyncLogin runs. useXmppTalk
	 * decides whether login1 hands the new connection to XmppTalk.
	 */
	public XMPPsession(ApiClient api, boolean useXmppTalk) {
		this.api = api;
		this.useXmppTalk = useXmppTalk;
	}

	/**
	 * Filled by login1 from preferences. myNick and myPortrait go out as the nickName and headIcon
	 * properties of every chat message sent here, and myId is the sender id stored for outgoing
	 * messages.
	 */
	private String myId, myNick, myPortrait;
	/**
	 * Set from the connection's service name only after a successful login. Before that it is
	 * null, and isGroupServiceJid returns false for every JID.
	 */
	String xmppDomain;
	/**
	 * The suffixes are "@" plus the domain and "@" plus the group service host. makeJID appends
	 * one of them to a bare id, and isGroupId treats a null groupchatSuffix as "not logged in
	 * yet".
	 */
	private String xmppSuffix, groupchatSuffix;

	private boolean useXmppTalk;
	/**
	 * Guards against overlapping work. login sets it for the whole connect attempt, and heartbeat
	 * skips its run while it is true, so a heartbeat cannot start a second login.
	 */
	private Boolean during_login = false;

	private ApiClient.RosterCallback cbRoster = null;
	private ApiClient.MessageCallback cbMessage = null;
	/**
	 * Callbacks may stay null. Every place that fires one checks for null first, so events
	 * arriving before registration are dropped, while the database writes done alongside them
	 * still happen.
	 */
	ApiClient.NoticeCallback cbNotice = null;

	/**
	 * One listener instance is kept so the same object that login1 adds can be removed again by
	 * heartbeat, logout and the listener's own close.
	 */
	private VtcXmppConnListener xmppConnLis = new VtcXmppConnListener();
	private ReceiptReceivedListener receiptLis = new ReceiptArrived();

	/**
	 * Null whenever there is no live session. It is set in login1 and cleared by heartbeat, logout
	 * and VtcXmppConnListener.close, so each use outside login1 must tolerate a null or a replaced
	 * connection.
	 */
	XMPPConnection xmpp; // 控制使用的xmpp
	private RosterListener rosterLis = new vtcRosterListener();
	private PacketListener messageLis = new vtcPacketListener();

	/**
	 * Registered together with noticeFilter in login1. Smack calls the filter's accept for each
	 * incoming packet before dispatch, and the group IQ, ping and presence handling runs there as
	 * a side effect of accept.
	 */
	PacketListener noticeListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
		}
	};

	// 处理群组IQ、ping以及出席信息
	PacketFilter noticeFilter = new PacketFilter() {

		// Handles IQs from the group service for member joins. A SET means another user asks to
		// join one of this user's groups: a passive pending request is saved and code 3 is
		// reported. A RESULT is the answer to this user's own join: "approved" reports code 4 and
		// clears the active request as agreed; any other status reports 5 and clears it as
		// refused. Ping IQs from the server's own domain are answered.
		private void onIQ(IQ iq) {
			HimMemberJoinIQProvider provider = HimMemberJoinIQProvider.getInstance();
			String from = iq.getFrom();
			String to = iq.getTo();
			// IQs missing either address are ignored entirely, including pings.
			if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
				if (to.contains("/")) {
					String bareTo = to.split("/")[0];
				}
				String xml = iq.toXML();
				// Compares only the domain part of the sender, so both the service host and any
				// group JID on it match, whatever the resource.
				if (isGroupServiceJid(from)) {
					Logger.info(TAG, iq.toXML());
					// Detects the join namespace by searching the serialized XML text, not by
					// inspecting the parsed IQ's child element.
					if (xml.contains("himgroupchat:member:join")) {
						if (iq.getType() == IQ.Type.SET) {
							GroupJoinRequest joinRequest = provider.parseJoinRequest((HimResponseIQ) iq);
							AddFriendRequest request = new AddFriendRequest();
							// The join timestamp arrives as text and goes through Long.valueOf, so
							// it must be a decimal number of milliseconds. Any other text throws
							// NumberFormatException inside accept.
							request.setDate(Long.valueOf(joinRequest.getTimestamp()));
							request.setDir("passive");
							request.setGroupId(joinRequest.getGroupId());
							request.setIsGroup(1);
							request.setPeer(joinRequest.getUsername());
							request.setStatus("pending");
							XMPPsession.this.api.getDbManager().saveAddFriendRequest(request);
							if (XMPPsession.this.cbNotice != null) {
								XMPPsession.this.cbNotice.onGroupRequest(joinRequest.getGroupId(), joinRequest.getUsername(), 3);
							}
						} else if (iq.getType() == IQ.Type.RESULT) {
							GroupJoinRequest joinRequest = provider.parseJoinRequest((HimResponseIQ) iq);
							// Only the exact status "approved" counts as acceptance; every other
							// value, including "rejected", takes the refusal branch.
							if (joinRequest.getStatus().equals("approved")) {
								if (XMPPsession.this.cbNotice != null) {
									XMPPsession.this.cbNotice.onGroupRequest(joinRequest.getGroupId(), joinRequest.getUsername(), 4);
								}
								XMPPsession.this.api.getDbManager().clearGroupRequest(joinRequest.getUsername(), joinRequest.getGroupId(), "active", "agreed");
							} else {
								if (XMPPsession.this.cbNotice != null) {
									XMPPsession.this.cbNotice.onGroupRequest(joinRequest.getGroupId(), joinRequest.getUsername(), 5);
								}
								XMPPsession.this.api.getDbManager().clearGroupRequest(joinRequest.getUsername(), joinRequest.getGroupId(), "active", "refused");
							}
						}
					} else {
						xml.contains("himgroupchat:group:search");
					}
				} else if (from.contains(XMPPsession.this.xmppDomain) && xml.contains("urn:xmpp:ping")) {
					// 回应服务器的ping
					XMPPsession.this.xmpp.sendPacket(IQ.createResultIQ(iq));
				}
			}
		}

		private void onPresence(Presence presence) {
			String from = presence.getFrom();
			String type = presence.getType().name();
			if (from.contains(GROUPCHAT_DOMAIN)) {
				if (Presence.Type.available.toString().equals(type) || !Presence.Type.unavailable.toString().equals(type)) {
				}
			} else if (!Presence.Type.available.toString().equals(type) && Presence.Type.unavailable.toString().equals(type)) {
			}
		}

		// Returns true for every packet whose XML is non-null, so the paired listener is offered
		// every packet. The real handling happens in the two helper calls before the return.
		@Override
		public boolean accept(Packet packet) {
			if (packet.toXML() == null) {
				return false;
			}
			if (packet instanceof Presence) {
				onPresence((Presence) packet);
			} else if (packet instanceof IQ) {
				onIQ((IQ) packet);
			}
			return true;
		}
	};

	/**
	 * Own position set by setMyLocation. It is attached as the lng and lat properties of outgoing
	 * messages and stored with outgoing rows; both stay 0 until set.
	 */
	private double myLng, myLat;

	/**
	 * Supplies the database manager, the Android application context, block lists, the head-icon
	 * base URL and XMPP status notification.
	 */
	ApiClient api;

	/**
	 * 异步心跳
	 * */
	public void asyncHeartbeat() {

		// Starts a new thread per call, so the network round trip in heartbeat stays off the
		// caller's thread. Overlap with a running login is handled by during_login, not here.
		new Thread(new Runnable() {
			public void run() {
				heartbeat();
			}
		}).start();
	}

	/**
	 * Same pattern as asyncHeartbeat. Two concurrent calls are resolved inside login, where the
	 * second one logs "already in login" and returns.
	 */
	public void asyncLogin() {

		new Thread(new Runnable() {
			public void run() {
				login();
			}
		}).start();
	}

	/**
	 * Cancels the repeating alarm with the same PendingIntent that started it. Clearing am lets a
	 * later startKeepAliveProcess schedule a new alarm.
	 */
	private void closeTimer() {
		if (this.am != null) {
			this.am.cancel(this.sender);
			this.am = null;
			Logger.info(TAG, "stop xmpp timer");
		}
	}

	/**
	 * Uses the delayed-delivery send time when the server attached one, for example to a message
	 * stored while offline. Otherwise the current time is formatted as "yyyy-MM-dd HH:mm".
	 */
	private String getMessageDate(Message msg) {
		String date = null;
		Message.Delay delay = msg.getDelay();
		if (null == delay || null == delay.getSend_time()) {
			date = DateUtil.formatNow("yyyy-MM-dd HH:mm");
		} else {
			date = DateUtil.formatMillis(delay.getSend_time().getTime());
		}
		return date;
	}

	/**
	 * Sends a keep-alive when authenticated. Otherwise it disconnects any half-open connection,
	 * detaches the listener, drops the object and logs in again synchronously on the calling
	 * thread. That makes it the recovery path after a close or a failed login, since Smack
	 * reconnection is disabled.
	 */
	final void heartbeat() {
		Logger.info(TAG, "do hb with openfire");

		synchronized (this.during_login) {
			if (this.during_login) {
				Logger.info(TAG, "during login, skip hb");
				return;
			}
		}

		if (this.xmpp != null && this.xmpp.isAuthenticated()) {
			this.xmpp.sendHeartBeat();
		} else {
			// Disconnecting before the reference is dropped closes the old socket; afterwards
			// nothing here would hold a handle to it.
			if ((this.xmpp != null) && this.xmpp.isConnected()) {
				this.xmpp.disconnect();
			}
			if (null != this.xmpp) {
				// Detaching first keeps a late close event from the old connection from running
				// close(), which would null the new connection and report it as closed.
				this.xmpp.removeConnectionListener(this.xmppConnLis);
				this.xmpp = null;
			}

			this.login();
		}
	}

	/**
	 * Prepares process-wide Smack state before a connection is built. Class.forName loads and
	 * initializes ServiceDiscoveryManager so its static setup has run. The provider registrations
	 * let incoming receipt extensions and the custom ping, join, roster-add and group-search IQs
	 * be parsed into the project's own types. Registering the same element and namespace again on
	 * the next login replaces the earlier entry.
	 */
	private void init() {
		try {
			// 强制载入需要的类
			Class.forName("org.jivesoftware.smackx.ServiceDiscoveryManager");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		ProviderManager pm = ProviderManager.getInstance();
		// 消息回执
		pm.addExtensionProvider("received", "urn:xmpp:receipts",
				new DeliveryReceipt.Provider());
		pm.addExtensionProvider("request", "urn:xmpp:receipts",
				new DeliveryReceiptRequest.Provider());
		// 自定义心跳
		pm.addIQProvider("ping", "urn:xmpp:ping", HimPingIQProvider.getInstance());
		// 自定义群组
		pm.addIQProvider("query", "himgroupchat:member:join",HimMemberJoinIQProvider.getInstance());
		pm.addIQProvider("query", "himroster:add", HimRosterAddIQProvider.getInstance());
		pm.addIQProvider("query", "himgroupchat:group:search",HimSearchGroupIQProvider.getInstance());
	}

	/**
	 * A group id needs a completed login, signalled by a non-null groupchatSuffix. The actual test
	 * is the domain comparison in isGroupServiceJid.
	 */
	private boolean isGroupId(String id) {
		return null != groupchatSuffix ? isGroupServiceJid(id) : false;
	}

	private boolean isGroupServiceJid(String jid) {
		if (null == jid || null == this.xmppDomain) {
			return false;
		}
		String domain = jid;
		int slash = domain.indexOf('/');
		if (slash >= 0) {
			domain = domain.substring(0, slash);
		}
		int at = domain.lastIndexOf('@');
		if (at >= 0) {
			domain = domain.substring(at + 1);
		}
		return domain.equalsIgnoreCase(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
	}

	public static String jid2userid(String user) {
		String ret = user;
		int i = ret.lastIndexOf("/");
		if (i > 0) {
			ret = ret.substring(0, i);
		}

		i = ret.lastIndexOf("@");
		if (i > 0) {
			ret = ret.substring(0, i);
		}

		return ret;
	}

	/**
	 * Sets during_login, runs the whole connect and login sequence in login1, then clears the
	 * flag. A call made while the flag is set only logs an error and returns, so it does not wait
	 * for or repeat the running attempt.
	 */
	final void login() {
		synchronized (this.during_login) {
			if (this.during_login) {
				Logger.error(TAG, "already in login");
				return;
			} else {
				this.during_login = true;
			}
		}

		this.login1();

		synchronized (this.during_login) {
			this.during_login = false;
		}
	}

	/**
	 * 登录
	 * 
	 * */
	private void login1() {
		// A stored portrait is required before any login attempt; without it the method returns
		// before touching the network.
		if (null == ConfigureHelper.getPerfValue("portrait", null)) {
			Logger.error(TAG, "no portrait, skip login");
			return;
		}

		String username = ConfigureHelper.getPerfValue("username_title", null);
		String password = ConfigureHelper.getPerfValue("password_title",null);

		/**没有密码时使用第三方登录*/
		if (password == null)
			password = "THIRDPARTYLOGIN";

		if (null == username || null == password) {
			Logger.error(TAG, "xmpp stop login as no info");
			return;
		}

		this.myId = username;
		this.myNick = ConfigureHelper.getPerfValue("username_nickname", "");
		this.myPortrait = ConfigureHelper.getPerfValue("portrait", "");

		// Class-level lock: connection setup of all XMPPsession instances runs one at a time,
		// because init changes the shared ProviderManager.
		synchronized (XMPPsession.class) {

			ConnectionConfiguration config = new ConnectionConfiguration((String) ConfigureHelper.getObjectValue(5),XMPP_PORT);
			// 兼容android 2.x
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				config.setTruststoreType("AndroidCAStore");
				config.setTruststorePassword(null);
				config.setTruststorePath(null);
			} else {
				config.setTruststoreType("BKS");
				String path = System.getProperty("javax.net.ssl.trustStore");
				if (path == null) {
					path = System.getProperty("java.home") + File.separator
							+ "etc" + File.separator + "security"
							+ File.separator + "cacerts.bks";
				}
				config.setTruststorePath(path);
			}

			// Smack's own reconnection stays off. A dropped link ends in
			// VtcXmppConnListener.close, and the next heartbeat logs in from scratch.
			config.setReconnectionAllowed(false);
			this.init();

			this.xmpp = new XMPPConnection(config);
			// A partial wake lock keeps the CPU running through connect and login. It is released
			// in the finally block whatever the outcome.
			PowerManager.WakeLock lock = null;

			try {
				PowerManager pm = (PowerManager) api.app.getSystemService(Context.POWER_SERVICE);
				lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,	"login lock");
				lock.acquire(); //利用电源管理器
			
				// Steps run in a fixed order: connect, authenticate, attach listeners, record the
				// domain, then the work that needs the domain. Presence to groups, the group
				// search and the JIDs built by later calls all read xmppDomain and the suffixes
				// set below.
				this.xmpp.connect();
				Logger.info(TAG, "xmpp connected");

				Logger.info(TAG, "user=" + username);

				// 登录
				this.xmpp.login(username, password);
				Logger.info(TAG, "xmpp logined in");

				// 设置连接监听
				this.xmpp.addConnectionListener(this.xmppConnLis);

				// With auto receipts on, incoming messages that request a receipt are acknowledged
				// without any code here. Receipts arriving for this user's own messages reach
				// receiptLis.
				DeliveryReceiptManager.getInstanceFor(this.xmpp)
						.enableAutoReceipts();
				DeliveryReceiptManager.getInstanceFor(this.xmpp).addReceiptReceivedListener(
								this.receiptLis);
				// 启用xmpp talk时交给它连接
				if (this.useXmppTalk) {
					XmppTalk.getInstance().setConnection(this.xmpp);
				}

				this.xmpp.getRoster().addRosterListener(this.rosterLis);

                //包过滤器设置（过滤消息）
				PacketTypeFilter pf = new PacketTypeFilter(Message.class); 
				Logger.info("xmpp", "message listerner added");
				// Message stanzas go to messageLis. The notice pair below receives every packet,
				// so both listeners can see the same message.
				this.xmpp.addPacketListener(this.messageLis, pf);
				this.xmpp.addPacketListener(this.noticeListener, this.noticeFilter);
				// The domain and both suffixes are taken from the server's reported service name,
				// not from the configured host string.
				this.xmppDomain = this.xmpp.getServiceName();
				this.xmppSuffix = "@" + this.xmppDomain;
				this.groupchatSuffix = "@" + GROUPCHAT_DOMAIN + "." + this.xmppDomain;

				// Success is reported before the keep-alive, group presence and group search run.
				// If a later step throws, the catch still reports LOGIN_XMPP_CLOSED after this OK.
				api.notifyXMPPstatus(ApiClient.LOGIN_XMPP_OK);

				// 启动心跳定时器
				this.startKeepAliveProcess();

				// 群组上线
				this.presenceGroup();

				// A null group name searches all groups of the current user and replaces the local
				// group table with the result. The result callback here is empty.
				this.searchGroup(null,new ApiClient.OperateCallback() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onFailure(String reason) {
					}
				});
				// 刷新好友
				this.refreshFriends();
			} catch (XMPPException e) {
				// On any failure the connection object stays in xmpp but is not authenticated, so
				// the next heartbeat disconnects it and retries the login.
				Logger.info(TAG, e.getMessage());
				api.notifyXMPPstatus(ApiClient.LOGIN_XMPP_CLOSED);
			} catch (Exception e) {
				Logger.error(TAG, e.toString());
				api.notifyXMPPstatus(ApiClient.LOGIN_XMPP_CLOSED);
			} finally {
				Logger.debug("xmpp", "will release lock");
				if (null != lock && lock.isHeld()) {
					Logger.debug("xmpp", "relased");
					lock.release();
				}
			}
		}
	}

	
	/*辅助函数*/
	private class VtcXmppConnListener implements ConnectionListener {
		/**
		 * Detaches itself, clears the session's connection and forwards the reason code through
		 * ApiClient.notifyXMPPstatus, so the next heartbeat starts a fresh login.
		 */
		private void close(int why) {
			Logger.info(TAG, "xmpp conn closed:" + why);
			if (XMPPsession.this.xmpp != null) {
				XMPPsession.this.xmpp.removeConnectionListener(this);
				XMPPsession.this.xmpp = null;
			}
			XMPPsession.this.api.notifyXMPPstatus(why);

		}

		@Override
		public void connectionClosed() {
			this.close(ApiClient.LOGIN_XMPP_CLOSED);
		}

		@Override
		public void connectionClosedOnError(Exception error) {
			// A stream error containing "conflict" means the server ended this session because the
			// same account logged in with the same resource elsewhere. It is reported as
			// LOGIN_XMPP_CONFLICT rather than a plain close.
			if (error.toString().contains("conflict")) {
				this.close(ApiClient.LOGIN_XMPP_CONFLICT);
			} else {
				this.close(ApiClient.LOGIN_XMPP_CLOSED);
			}
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception error) {
			this.close(ApiClient.LOGIN_XMPP_CLOSED);
		}

		@Override
		public void reconnectionSuccessful() {
		}
	}

	/**
	 * Receipts for sent messages are only logged; no stored message status is changed here.
	 */
	class ReceiptArrived implements ReceiptReceivedListener {
		@Override
		public void onReceiptReceived(String fromJid, String toJid,
				String receiptId) {
			Logger.info(TAG, "onReceiptReceived:" + fromJid + "," + toJid + ","
					+ receiptId);

		}
	}

	private String makeJID(String id, boolean isGroup) {
		String tojid = id;
		int pos = tojid.lastIndexOf("@");
		if (pos < 0) {
			if (isGroup) {
				tojid += this.groupchatSuffix;
			} else {
				tojid += this.xmppSuffix;
			}
		}

		return tojid;
	}

	private void notifyMessage(ChatMessage msg) {
		if (null != this.cbMessage) {
			this.cbMessage.onMessage(msg);
		}
	}

	/**
	 * getFriendsFromRoster rebuilds the friend list from the roster and saves it to the database.
	 * Clearing the returned list afterwards does not undo that save, so the callback sees an
	 * updated database.
	 */
	private void notifyRosterChanged(boolean update1, boolean update2) {
		this.getFriendsFromRoster().clear();
		if (null != this.cbRoster) {
			this.cbRoster.onRosterChanged(update1, update2);
		}
	}


	/**
	 * Stores an incoming message with bare user ids and updates the chat session keyed by the
	 * sender. For a group the session title and icon come from toNick and toHeadIcon, which
	 * vtcPacketListener fills from gNick and gHead. For a direct chat they come from the sender's
	 * nick and icon. The message callback fires last, after the rows are written.
	 */
	private void saveInMessage(int type, int status, boolean isGroup,
			String from, String to, String body, String xmppId, long date,String fromNick, String fromHeadIcon, String toNick, String toHeadIcon,
			double owerLng, double owerLat) {

		ChatMessage msg = new ChatMessage(type, status, isGroup ? 1 : 0,
				jid2userid(from), jid2userid(to), date, xmppId, body,
				fromNick, fromHeadIcon, owerLng, owerLat);
		long chatId = this.api.getDbManager().saveMessage(msg);
		if (isGroup) {

			this.api.getDbManager().updateSessionForIncoming(
					jid2userid(from), chatId, isGroup, toNick,
					toHeadIcon);
		} else {
			//更新chat session
			this.api.getDbManager().updateSessionForIncoming(
					jid2userid(from), chatId, isGroup, fromNick,
					fromHeadIcon);
		}

		// notify reciever
		this.notifyMessage(msg);
	}
	
	/**
	 * Outgoing rows store no nick or icon but do store this user's own position. The session is
	 * keyed by the recipient and uses the nick and icon the caller passed.
	 */
	private void saveOutMessage(int msgType, int status, boolean isGroup,
			String fromId, String toId, String body, String xmppId, long date,String nick, String headIcon) {

		ChatMessage msg = new ChatMessage(msgType, status, isGroup ? 1 : 0,
				jid2userid(fromId), jid2userid(toId), date, xmppId, body, null, null, myLng,  myLat);
		
		long chatId = this.api.getDbManager().saveMessage(msg);
		this.api.getDbManager().updateSessionForOutgoing(
				jid2userid(toId), chatId, isGroup, nick,
				headIcon);
	}

	/**群管理部分**/

	// 转发消息
	public boolean forwardMessage(ChatMessage msg, String toId,boolean isGroup, String nick, String headIcon) {

		if (null == this.xmpp) {
			Logger.error(TAG, "forwardMessage failed due to no connection");
			return false;
		}

		String tojid = this.makeJID(toId, isGroup);
		Logger.info(TAG, "tojid=" + tojid);

		Chat chat = this.xmpp.getChatManager().createChat(tojid, null);
		if (null == chat) {
			return false;
		}

		try {
			Message message = new Message();
			message.setFrom(xmpp.getUser());
			message.setTo(tojid);
			String messageBody = msg.getBody();
			//视频 图片 表情
			if (msg.getType() != 0) {
				messageBody += ";fwd";
			}
			message.setBody(messageBody);

			message.setProperty("ttype", msg.getType());

			message.setProperty("nickName", this.myNick);
			message.setProperty("headIcon", this.myPortrait);
			// Group messages also carry the group's nick and icon so that receivers can label the
			// group session (see saveInMessage).
			if (isGroup) {
				message.setProperty("gNick", nick);
				message.setProperty("gHead", headIcon);

			}
			message.setProperty("lng", this.myLng);
			message.setProperty("lat", this.myLat);

			// The second argument is true only for one-to-one chats. The returned id is stored as
			// the xmppId of the outgoing row.
			String msgId = chat.sendMessage(message, isGroup ? false : true);  //消息返回ｉｄ
			//记录发送出去的消息
			this.saveOutMessage(msg.getType(), 0, isGroup,
					this.myId, jid2userid(toId), messageBody, msgId, System.currentTimeMillis(), nick,
					headIcon);
			return true;

		} catch (XMPPException xe) {
			xe.printStackTrace();
		}

		return false;
	}
	//加入群
	public void joinGroup(String groupId, ApiClient.OperateCallback callback) {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("groupName", groupId);
		params1.put("username",jid2userid(this.xmpp.getUser()) + this.xmppSuffix);


		HimRequestIQ iq1 = new HimRequestIQ("himgroupchat:member:join", params1);

		iq1.setType(Type.SET);
		iq1.setFrom(this.xmpp.getUser());
		iq1.setTo(groupId + "@" + GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.sendPacket(iq1);
		callback.onSuccess();
		AddFriendRequest requst = new AddFriendRequest();
		requst.setDate(System.currentTimeMillis());
		requst.setDir("active");
		requst.setGroupId(groupId);
		requst.setIsGroup(1);
		requst.setStatus("pending");
		requst.setPeer("owner");
		this.api.getDbManager().saveAddFriendRequest(requst);
	}
	//创建群
	public void createGroup(String groupName, String groupType,String headIcon, String nick,final ApiClient.OperateCallback callback) {
		final HimCreateGroupIQProvider provider = HimCreateGroupIQProvider
				.getInstance();
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:group:add", provider);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("groupName", groupName);
		params.put("groupType", groupType);
		params.put("headIcon", headIcon);
		params.put("nick", nick);

		HimRequestIQ iq = new HimRequestIQ("himgroupchat:group:add",params);
		iq.setTo(GROUPCHAT_DOMAIN + "." + xmppDomain);
		// The packet ID is assigned when the IQ is constructed, so building the filter before
		// setType and setTo still matches the reply.
		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()), new PacketTypeFilter(HimResponseIQ.class));
		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				Logger.info(TAG, "createGroup:" + packet.toXML());
				if (packet instanceof HimResponseIQ) {
					HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {
						HimIQError err = provider
								.parseError(iq);
						Logger.info(TAG, "createGroup:" + err.message);
						callback.onFailure(err.message);
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);
		xmpp.sendPacket(iq);

	}
	//创建群成员
	public void createGroupMembers(final String groupName,final List<String> usernameList,final ApiClient.OperateCallback callback) {
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:member:batchadd",
				HimBatchAddMemberIQProvider.getInstance());
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
		for (String username : usernameList) {
			Map<String, Object> member = new HashMap<String, Object>();
			member.put("groupName", groupName);
			member.put("username", makeJID(username, false));
			params.add(member);
		}
		HimBatchRequestIQ iq = new HimBatchRequestIQ("himgroupchat:member:batchadd", params);
		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),new PacketTypeFilter(HimResponseIQ.class));
		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					Logger.info(TAG, "createGroupMembers:" + packet.toXML());
					HimResponseIQ iq = (HimResponseIQ) packet;
					Logger.info(TAG, "response:" + iq.toXML());
					// Error replies whose error text contains "409" produce neither callback;
					// every other error is passed on to onFailure as text.
					if (iq.getType() == IQ.Type.ERROR) {
						if (!iq.getError().toString()
								.contains("409")) {
							callback.onFailure(iq.getError().toString());
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);

		this.xmpp.sendPacket(iq);
		Logger.info(TAG, "request:" + iq.toXML());

	}
	//同意加入群
	public void agreeGroup(String groupName, String username,final ApiClient.OperateCallback callback) {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("groupName", groupName);
		params1.put("username", username);
		params1.put("status", "approved");
		params1.put("timestamp", this.api.getDbManager().TimestampOfGroupRequest(username, groupName));

		HimRequestIQ iq1 = new HimRequestIQ("himgroupchat:member:join", params1);

		iq1.setType(Type.RESULT);
		iq1.setFrom(xmpp.getUser());
		iq1.setTo(groupName + "@" + GROUPCHAT_DOMAIN + "."
				+ this.xmppDomain);
		Logger.info(TAG, iq1.toXML());
		this.xmpp.sendPacket(iq1);
		callback.onSuccess();
		this.api.getDbManager()
				.clearGroupRequest(username, groupName, "passive", "agreed");
	}

	/**
	 * Without a connection or a roster, it returns the friends stored in the database. Otherwise
	 * it builds one ChatFriend per roster entry, with a full icon URL (base URL plus the entry's
	 * head picture) and a status from getStatus, and saves the whole list to the database before
	 * returning it.
	 */
	public List<ChatFriend> getFriendsFromRoster() {
		List<ChatFriend> ret;
		if (null == this.xmpp) {
			ret = this.api.getFriendsFromDb();
		} else {
			ret = new ArrayList<ChatFriend>();
			if (null != this.xmpp.getRoster()) {
				for (RosterEntry entry : this.xmpp.getRoster().getEntries()) {
					ChatFriend f = new ChatFriend(entry.getUser(),
							entry.getName(),
							this.api.headIconBaseURL + entry.getHead_pic(),
							this.getStatus(entry.getUser()));
					ret.add(f);
				}
				this.api.saveFriendsToDb(ret);
			} else {
				ret = this.api.getFriendsFromDb();
			}
		}

		return ret;
	}

	public String getJid(String userId) {
		return userId + "@" + this.xmppDomain;
	}

	/**
	 * A bare id is qualified with the server domain first. Returns "" when there is no connection,
	 * no roster or no entry, and otherwise whatever name the entry holds.
	 */
	public String getNickName(String user) {
		String ret = "";
		if (!user.contains("@")) {
			user = user + "@" + this.xmppDomain;
		}

		if (null != this.xmpp) {
			Roster roster = this.xmpp.getRoster();
			if (null != roster) {
				RosterEntry entry = roster.getEntry(user);
				if (null != entry) {
					ret = entry.getName();
				}
			}
		}

		return ret;
	}

	/**
	 * Derives a status from the presence's text form. Text beginning with "un" gives
	 * "unavailable". For text longer than 10 characters, the part two characters past the last ":"
	 * is checked: "available: xa" gives "busy", and "away" or "dnd" are returned as is. Any other
	 * available presence, such as plain "available" (9 characters), gives "available".
	 */
	public String getStatus(String contactId) {
		if (null != this.xmpp) {
			Roster roster = this.xmpp.getRoster();
			if (null != roster) {
				Presence presence = roster.getPresence(contactId);
				if (null != presence) {
					String str = presence.toString();
					if (null != str
							&& !str.substring(0, 2).equals("un")) {
						if (str.length() > 10) {
							str = str.substring(str.lastIndexOf(":") + 2);
							if (str.trim().equals("xa")) {
								return "busy";
							} else if (str.trim().equals("away")) {
								return "away";
							} else if (str.trim().equals("dnd")) {
								return "dnd";
							} else {
							}
						}
						return "available";
					}
				}
			}
		}
		return "unavailable";
	}

	/**
	 * True only while a connection exists and has completed authentication; a connected but
	 * unauthenticated socket counts as unavailable.
	 */
	public boolean isAvailable() {
		return this.xmpp != null && this.xmpp.isAuthenticated();
	}
	//删除群
	public void deleteGroup(String groupName, final ApiClient.OperateCallback callback) {
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:group:delete",HimDeleteGroupIQProvider.getInstance());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "delete");
		params.put("groupName", groupName);
		HimRequestIQ iq = new HimRequestIQ("himgroupchat:group:delete",params);
		iq.setTo(GROUPCHAT_DOMAIN + "." + xmppDomain);
		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),new PacketTypeFilter(HimResponseIQ.class));
		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {
						if (!iq.getError().toString().contains("409")) {
							callback.onFailure(iq.getError().toString());
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);

		this.xmpp.sendPacket(iq);
	}

	/**
	 * Removes one member, identified by a full JID built by makeJID. As in deleteGroup, errors
	 * containing "409" are not reported.
	 */
	public void deleteGroupMember(String groupName, String userName, final ApiClient.OperateCallback callback) {
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:member:delete",HimMemberDeleteIQProvider.getInstance());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("groupName", groupName);
		params.put("username", makeJID(userName, false));
		HimRequestIQ iq = new HimRequestIQ("himgroupchat:member:delete",
				params);
		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),new PacketTypeFilter(HimResponseIQ.class));
		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {
						if (!iq.getError().toString().contains("409")) {
							callback.onFailure(iq.getError().toString());
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);

		this.xmpp.sendPacket(iq); 
		
	}
    //发送xmpp消息
	private boolean sendXmpp(Message message) {
		boolean ret = false;

		if (null != this.xmpp) {
			message.setFrom(this.xmpp.getUser());  //自己的账号
			if (this.xmpp.isConnected()) {
				this.xmpp.sendPacket(message);
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * 启动心跳定时器
	 * */
	private void startKeepAliveProcess() {
		if (null != this.am) {
			return;
		}

		Logger.info(TAG, "start xmpp timer");

		Intent intent = new Intent(api.app, VtcReceiver.class);
		intent.setAction("com.gardavik.api.XMPPsession.XMPP_HB_ACTION");
		this.sender = PendingIntent.getBroadcast(api.app, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		
		this.am = (AlarmManager) this.api.app.getSystemService(Context.ALARM_SERVICE);
		int HB_INTERVAL = 15 * 1000;
		// 设置重复警报闹钟

		this.am.setInexactRepeating(
				AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 
				HB_INTERVAL,
				// 心跳包间隔时间
				this.sender);

	}

	/**
	 * Disconnects and detaches the connection listener, clears the session and stops the alarm.
	 * Without the alarm, heartbeat stops recovering the session until login is called again.
	 */
	public void logout() {
		Logger.info(TAG, "XMPP logout");
		if (null != this.xmpp) {
			if (this.xmpp.isConnected()) {
				this.xmpp.disconnect();
			}
		}

		if (null != this.xmpp) {
			this.xmpp.removeConnectionListener(this.xmppConnLis);
			this.xmpp = null;
		}

		this.closeTimer();
	}

	/**
	 * 上线
	 * */
	public void presenceGroup() {
		Presence group = new Presence(Presence.Type.available);
		group.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);
		this.xmpp.sendPacket(group);
	}

	/**
	 * The id is used unchanged only when it is exactly "@"; any other id is turned into a JID on
	 * the group service host.
	 */
	public void presenceSingleGroup(String userid) {
		String groupJid = "@".equals(userid) ? userid : userid + "@" + GROUPCHAT_DOMAIN + "." + xmppDomain;
		Presence presence = new Presence(Presence.Type.available);
		presence.setTo(groupJid);
		xmpp.sendPacket(presence);
	}

	/**
	 * Leaves a group by sending this user's bare JID with the quit namespace. The member-delete
	 * provider is registered for that namespace so replies parse as HimResponseIQ. Errors
	 * containing "409" are not reported.
	 */
	public void quitGroup(String groupName, final ApiClient.OperateCallback callback) {
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:member:quit",
				HimMemberDeleteIQProvider.getInstance());
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("groupName", groupName);
		params.put("username", jid2userid(this.xmpp.getUser()) + this.xmppSuffix);
		
		HimRequestIQ iq = new HimRequestIQ("himgroupchat:member:quit",
				params);

		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),
				new PacketTypeFilter(HimResponseIQ.class));  //Filter为过滤器

		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);

		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {
						if (!iq.getError().toString().contains("409")) {
							callback.onFailure(iq.getError().toString());
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);
		this.xmpp.sendPacket(iq);
	}

	/**
	 * 接收联系人的变化事件
	 * */
	class vtcRosterListener implements RosterListener {

		public vtcRosterListener() {
			super();
		}

		@Override
		public void entriesAdded(Collection<String> addresses) {
			Logger.verbose(TAG, "ROSTER ADDED");
			XMPPsession.this.notifyRosterChanged(true, false);
		}

		@Override
		public void entriesDeleted(Collection<String> addresses) {
			Logger.verbose(TAG, "ROSTER DELETE");
			XMPPsession.this.notifyRosterChanged(true, false);
		}

		@Override
		public void entriesUpdated(Collection<String> addresses) {
			Logger.verbose(TAG, "ROSTER UPDATE::" + addresses.size());
			// 包括刷新时
			XMPPsession.this.notifyRosterChanged(true, false);
		}

		@Override
		public void presenceChanged(Presence presence) {
			Logger.verbose(TAG,	"PRESENCE LISTENER1::" + presence.getFrom() + " " + presence);
			XMPPsession.this.notifyRosterChanged(false, true);
		}

	}

	/**
	 * Receives only Message stanzas, because login1 registers it with a Message type filter, so
	 * the cast below cannot fail. Control messages go to onControlMessage; error messages and
	 * messages without a body (for example bare receipts) are dropped. Type 10 becomes a system
	 * notice, and all other messages are checked against block lists before storage.
	 */
	class vtcPacketListener implements PacketListener {

		@Override
		public void processPacket(Packet packet) { 
			// 接收消息
			Logger.info(TAG, "process xmpp:" + packet.toXML());
			Message message = (Message) packet;
			// 控制消息不存入聊天记录
			if (message.getType() == Message.Type.control) {
				this.onControlMessage(message);
				return;
			}

			if (message.getType() == Message.Type.error) {
				Logger.error("xmpp", "got error message");
				return;
			}

			if (null == message.getBody()) {
				Logger.info("xmpp", "message body is null, ignore (maybe receipts)");
				return;
			}

			String from = packet.getFrom();  //消息来源
			String fromUser = XMPPsession.jid2userid(from);
			String toUser = jid2userid(packet.getTo());
			Logger.info(TAG, "xmpp message from:" + from);
			String body = message.getBody();
			Message.Delay delay = message.getDelay();
			Object txtype = message.getProperty("ttype");

	        //接收前端发送过来的消息，并且对其进行解析。包括地理位置信息。
			String nick = (String) message.getProperty("nickName");
			String headIcon = (String) message.getProperty("headIcon");
			String gNick = (String) message.getProperty("gNick");
			String gHead = (String) message.getProperty("gHead");

			// A missing ttype property means type 0. When present it must be an Integer property,
			// as sendMessage sets it.
			int type = 0;
			//消息类型
			if (null != txtype) {
				type = (Integer) txtype;
			}

			Object objMsgFlag = message.getProperty("msgflag");
			int msgFlag = 0;
			if (null != objMsgFlag) {
				msgFlag = (Integer) objMsgFlag;
			}

			Logger.info(TAG, "type=" + type + ",flag=" + msgFlag + ",body=" + body);

			double lng = 0, lat =0;
			// System messages are handed to onSystemMessage with the sender id and flag and are
			// not stored as chat messages.
			if (type == 10) {
				Logger.info(TAG, "系统消息" + body + ",来自" + fromUser);
				if (XMPPsession.this.cbNotice != null) {
					XMPPsession.this.cbNotice.onSystemMessage(fromUser, body, msgFlag);
				}
			} else {
				// Group messages are filtered by the blocked-group list and direct messages by the
				// blocked-user list, both keyed by the bare id of the sender.
				if (isGroupId(from)) {
					if (api.isBlockedGroup(fromUser)) {
						return;
					}
				} else { //普通用户消息，进行过滤
					if (api.isBlocked(fromUser)) {
						return;
					}
				}

				Object objLng = message.getProperty("lng");
				// Coordinates must arrive as Double properties; a missing property counts as 0.
				lng = null != objLng ? ((Double) objLng).doubleValue() : 0;
				Object objLat = message.getProperty("lat");
				lat = null != objLat ? ((Double) objLat).doubleValue() : 0;


				// The stored time is the delayed-delivery send time when the server attached one,
				// otherwise the time of arrival. The message id comes from the packet's "id"
				// property.
				XMPPsession.this.saveInMessage(type, 0,  isGroupId(from), fromUser, toUser, body, (String) packet.getProperty("id"),null == delay ? System.currentTimeMillis() : delay.getSend_time().getTimeInMillis(),
						nick, headIcon, gNick, gHead, lng, lat);
			}
		}

		/**
		 * Dispatches on the message's "type" property, which it expects to be present.
		 * count_notice carries friend-request events in notice_kind. liveVideo, liveAck and
		 * channelStop go both to ListenerHub and to the notice callback.
		 */
		private void onControlMessage(Message message) {
			String type = (String) message.getProperty("type");

			if (type.equals("count_notice")) {
				Logger.info(TAG, message.toXML());
				String kind = (String) message.getProperty("notice_kind");
				if (kind.equals("private_message")) {

				} else if (kind.equals("add_focus")) {
					// add_focus records a passive pending friend request from the sender and
					// reports it with code 0 and the parsed count. A missing count ignores the
					// message, and a non-numeric one makes Integer.parseInt throw.
					String count = (String) message.getProperty("count");
					if (count == null) return;

					int cnt = Integer.parseInt(count);
					String id = jid2userid(message.getFrom());

					AddFriendRequest requst = new AddFriendRequest();
					requst.setDate(System.currentTimeMillis());
					requst.setDir("passive");
					requst.setIsGroup(0);
					requst.setPeer(id);
					requst.setStatus("pending");
					XMPPsession.this.api.getDbManager().saveAddFriendRequest(requst);

					//通知好友
					if (null != XMPPsession.this.cbNotice) {
						XMPPsession.this.cbNotice.onFriendRequest(id, 0, cnt);
					}

				} else if (kind.equals("add_ack")) {

					// add_ack settles this user's own active request. "accept" marks it agreed and
					// reports code 7, "deny" marks it refused and reports code 2, and any other or
					// missing action changes nothing.
					String response = (String) message.getProperty("action");
					String id = jid2userid(message.getFrom());
					if (response != null) {
						if (response.equals("accept")) {

							XMPPsession.this.api.getDbManager().clearAddFriendRequest(id, "active", "agreed");
							if (null != XMPPsession.this.cbNotice) {
								XMPPsession.this.cbNotice.onFriendRequest(id, 7, 1);
							}
						} else if (response.equals("deny")) {

							XMPPsession.this.api.getDbManager().clearAddFriendRequest(id, "active", "refused");
							if (XMPPsession.this.cbNotice != null) {
								XMPPsession.this.cbNotice.onFriendRequest(id, 2, 1);
							}
						}
					}

				} else if (kind.equals("refuse_count")) {
					// refuse_count reports code 2 and marks the active request refused.
					// remove_count only reports code 1 and leaves the database unchanged.
					if (null != XMPPsession.this.cbNotice) {
						XMPPsession.this.cbNotice.onFriendRequest(jid2userid(message.getFrom()), 2, 0);
					}

					XMPPsession.this.api.getDbManager().clearAddFriendRequest(jid2userid(message.getFrom()), "active", "refused");  //拒绝接受
				} else if (kind.equals("remove_count")) {
					if (null != XMPPsession.this.cbNotice) {
						XMPPsession.this.cbNotice.onFriendRequest(jid2userid(message.getFrom()), 1, 0);
					}
				} else if (kind.equals("direct_video")) {
					String count = (String) message.getProperty("count");
					if (count != null) {
						if (count.equals("0")) {
						}

					}
				}

			} else if (type.equals("liveVideo")) {
				// Builds a StreamInfo and a LiveSession from the message properties. videoValue
				// must be JSON holding rtspURL, content and URL. A parse failure, a content of 0
				// or a missing calltype ends handling before ListenerHub or the callback are
				// reached.
				LiveSession liveSession = new LiveSession();
				StreamInfo channel = new StreamInfo();
				channel.setId((String) message.getProperty("user_name"));
				liveSession.setAuthor(channel.getId());
				channel.setUserId((String) message.getProperty("user_id"));
				liveSession.setUserId(channel.getUserId());

				String date = XMPPsession.this.getMessageDate(message);
				channel.setDate(date);
				liveSession.setDate(date);
				String callType = (String)message.getProperty("calltype");
				liveSession.setCallType(callType);
				final String videoValue = (String)message.getProperty("videoValue");
				liveSession.setVideoValue(videoValue);

				int content = 0;
				try{
					JSONObject jsonObject = new JSONObject(videoValue);
					channel.setRtspUrl(jsonObject.getString("rtspURL"));
					content = jsonObject.getInt("content");
					channel.setUrl(jsonObject.getString("URL"));
					channel.setContentType(content);
				}catch(Exception e){
					e.printStackTrace();
					return ;
				}
				if(content==0){
					Logger.error("XmppTool", "content is 0");
					return;
				}
				if(callType==null){
					Logger.error("XmppTool", "callType is null");
					return;
				}

				ListenerHub.getInstance().dealLiveVideo(channel,callType);

				String from = message.getFrom();
				if (isGroupId(from)) {
					liveSession.setGroupId(jid2userid(from));
				}
				// offline is true only when the delay carries a send time, which the callback
				// receives together with that Calendar.
				boolean offline = false;
				Calendar calendar = null;
				Message.Delay delay = message.getDelay();
				if (null != delay) {
					calendar = delay.getSend_time();
					if (null != calendar) {
						offline = true;
					}
				}
				// Both branches make the same callback call; group senders differ only in the
				// group id set on the session above.
				if(isGroupId(from)){
					if(XMPPsession.this.cbNotice!=null){
						XMPPsession.this.cbNotice.onLiveVideo(liveSession.getUserId(), liveSession, offline, calendar);
					}
				}else{
					
					if(XMPPsession.this.cbNotice!=null){
						XMPPsession.this.cbNotice.onLiveVideo(liveSession.getUserId(), liveSession, offline, calendar);
					}
				}

			} else if (type.equals("liveAck")) {
               
				if(null!=XMPPsession.this.cbNotice){
					XMPPsession.this.cbNotice.onLiveAck((String)message.getProperty("user_name"),(String)message.getProperty("response"));
				}
				
				ListenerHub.getInstance().dealLiveAck((String)message.getProperty("user_name"), (String)message.getProperty("response"));
			}
			else if(type.equals("channelStop")){
			
				ListenerHub.getInstance().dealChannelStop((String)message.getProperty("user_name"));
				if(null!=XMPPsession.this.cbNotice){
					XMPPsession.this.cbNotice.onLiveVideoStop((String)message.getProperty("user_id"));
				}
			}
			else if(type.equals("liveControl")){
				String notice_kind = (String) message.getProperty("notice_kind");
				String groupid = (String) message.getProperty("groupname");
				if("agree".equals(notice_kind)){
					
				}else if("stop".equals(notice_kind)){
					
				}
			}
		
		}
	}

	/**
	 * Asks the server for the roster again. The resulting changes reach vtcRosterListener, which
	 * saves the friend list and calls the roster callback.
	 */
	public void refreshFriends() {
		if (null != this.xmpp && null != this.xmpp.getRoster()) {
			this.xmpp.getRoster().reload();
		}
	}

	/**
	 * Sends an HTTP GET with req=update and the given jid, form-encoded in UTF-8, to port 9090 of
	 * the address stored under "serverIP_title". It runs on a new thread, and the callback runs on
	 * that thread too. Only status 200 counts as success. A thrown exception leaves the code at -1
	 * and reports "network:-1". Without a stored address no request is made and no callback fires.
	 */
	public void refreshOpenfire(final String jidName, final ApiClient.OperateCallback callback) {
	
		String openfireAddress = ConfigureHelper.getPerfValue("serverIP_title",	null);
		if (openfireAddress != null) {
			List<NameValuePair> params = new LinkedList<NameValuePair>();

			params.add(new BasicNameValuePair("req", "update"));

			params.add(new BasicNameValuePair("jid", jidName));

			final String paramsStr = URLEncodedUtils.format(params, "UTF-8");

			// The path is fixed and only the host comes from preferences.
			final String url = "http://" + openfireAddress + ":9090/plugins/vtc365/vtc365service";
			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					int responseCode = -1;
					try
					{
						HttpGet getRequest = new HttpGet(url + "?" + paramsStr);
						HttpClient client = new DefaultHttpClient();
						HttpResponse response = client.execute(getRequest);
						responseCode = response.getStatusLine().getStatusCode();
					}
					catch (ClientProtocolException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					if (200 == responseCode)
					{
						if (null != callback)
						{
							callback.onSuccess();
						}
					}
					else
					{
						if (null != callback)
						{
							callback.onFailure("network:" + responseCode);
						}
					}
				}
			}).start();

		}
	}


	// 赋值回调函数
	public void setNoticeCallback(ApiClient.NoticeCallback cb) {
		this.cbNotice = cb;
	}

	public void setRosterCallback(ApiClient.RosterCallback cb) {
		this.cbRoster = cb;
	}

	// 消息回调
	public void setMessageCallback(ApiClient.MessageCallback cb) {
		this.cbMessage = cb;
	}


	/**
	 * 描述：发送消息.
	 */
	public boolean sendMessage(int type, String toId, String msg, boolean isGroup,String nick,String headIcon) {
		if (null == this.xmpp) {
			Logger.error(TAG, "sendMessage failed due to no connection");
			return false;
		}

		String tojid = this.makeJID(toId, isGroup);
		Logger.info(TAG, "tojid=" + tojid);

		Chat chat = this.xmpp.getChatManager().createChat(tojid, null);
		if (null == chat) {
			return false;
		}

		try { 
			Message message = new Message();   
			message.setFrom(xmpp.getUser());
			message.setTo(tojid);
			message.setBody(msg);
			message.setProperty("ttype", type);
			message.setProperty("nickName", this.myNick);
			message.setProperty("headIcon", this.myPortrait);

			if (isGroup) {
				message.setProperty("gNick", nick);
				message.setProperty("gHead", headIcon);

			}
			message.setProperty("lng", myLng);
			message.setProperty("lat", myLat);

			String msgId = chat.sendMessage(message, isGroup ? false : true);
			this.saveOutMessage(type, 0, isGroup, this.myId, jid2userid(toId), msg, msgId, System.currentTimeMillis(),
					nick, headIcon);

			return true;
		} catch (XMPPException xe) {
			xe.printStackTrace();
		}
		return false;
	}

	//发送控制消息
	public void sendWakeupMessage(String toId) {
		String tojid = !toId.contains("@") ? toId + "@" + this.xmppDomain : toId;
		Message message = new Message(tojid, Message.Type.control);
		message.setProperty("type", "Wakeup");
		message.setBody("Wakeup");
		this.sendXmpp(message);
	}
	//上传视频 图片等
	public void sendFileMessage(final int type, final boolean isGroup, final String to, final String file,final int duration, final String nick, final String headIcon,
			final ApiClient.OperateFileCallback callback1, final double lng, final double lat, final String address) {

		int uploadType = FileUpload.UPLOAD_VOICE;
		switch (type) {
		case 1:
		case 20:
			uploadType = FileUpload.UPLOAD_IMAGE;
			break;
		case 3:
			uploadType = FileUpload.UPLOAD_VIDEO;
			break;
		}

		new FileUpload(uploadType, file, file,
				new ApiClient.OperateFileCallback() {
					@Override
					public void onProgress(int percent, int total) {
						callback1.onProgress(percent, total);
					}

					@Override
					public void onFailure(String why) {
						callback1.onFailure(why);
					}

					@Override
					public void onSuccess(Map<String, String> data) {
						String url = data.get("url");
						String preview = data.get("preview");
						String body;
						if (null != url) {
							if (type == 2) {
								body = url + ";" + String.valueOf(duration)
										+ ";" + file;
							} else if (type == 20) {
								body = url + ";" + preview + ";" + file + ";"
										+ lng + ";" + lat + ";" + address;
							} else {
								body = url + ";" + preview + ";" + file;
							}
							boolean sent = XMPPsession.this.sendMessage(type,
									to, body, isGroup, nick, headIcon);
							if (sent) {
								callback1.onSuccess(null);
							} else {
								callback1.onFailure("发送失败");
							}
						} else {
							callback1.onFailure("发送失败");
						}
					}
				}).start();
	}
	
	//更新群名字
	public void updateGroupNick(String groupName, String nick, final ApiClient.OperateCallback callback) {
		Map<String, Object> groupInfo = new HashMap<String, Object>();
		groupInfo.put("groupName", groupName);
		groupInfo.put("groupType", "0");
		groupInfo.put("nick", nick);

		this.updateGroup(groupInfo, callback);
	}
	//更新群头像
	public void updateGroupHeadIcon(String groupName, String headIcon, final ApiClient.OperateCallback callback) {
		Map<String, Object> groupInfo = new HashMap<String, Object>();
		groupInfo.put("groupName", groupName);
		groupInfo.put("groupType", "0");
		groupInfo.put("headIcon", headIcon);

		this.updateGroup(groupInfo, callback);
	}
	
    //更新群信息
	private void updateGroup(Map<String, Object> groupInfo,final ApiClient.OperateCallback callback) {
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:group:update",
				HimUpdateGroupIQProvider.getInstance());

			HimRequestIQ iq1 = new HimRequestIQ("himgroupchat:group:update",
				groupInfo);
		
		final AndFilter filter = new AndFilter(new PacketIDFilter(iq1.getPacketID()),
				new PacketTypeFilter(HimResponseIQ.class));

	
		iq1.setType(Type.SET);
		iq1.setFrom(this.xmpp.getUser());
		iq1.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);

		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				Logger.info(TAG, "in:" + packet.toXML());
				if (packet instanceof HimResponseIQ) {
					HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {
						if (!iq.getError().toString().contains("409")) {
							callback.onFailure("更新失败");
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						callback.onSuccess();
					}
				}
			}
		}, filter);
    	
		Logger.info(TAG, "out:" + iq1.toXML());
		this.xmpp.sendPacket(iq1);
	}

	/**
	 * Requires a stored username. With a group name it searches for that group's full JID and
	 * updates the matching local rows. Without one it searches by this user's JID, replaces the
	 * local group table with the result and reports success. "No group found" on a search by user
	 * is treated as an empty result: the table is cleared and success is reported.
	 */
	public void searchGroup(final String groupName, final ApiClient.OperateCallback callback) {
		final String userId = ConfigureHelper.getPerfValue("username_title",null);

		if (null == userId) {
			callback.onFailure("no id");
			return;
		}
		Map<String, Object> searchParam = new HashMap<String, Object>();
		if (groupName != null) {
			searchParam.put("groupName", groupName + groupchatSuffix);
			Logger.info(TAG, "search groupName=" + groupName + groupchatSuffix);
		} else {
			searchParam.put("username", userId + this.xmppSuffix);
			Logger.info(TAG, "search username=" + userId + this.xmppSuffix);
		}

		final HimSearchGroupIQProvider provider = HimSearchGroupIQProvider.getInstance();
		HimRequestIQ iq = new HimRequestIQ("himgroupchat:group:search", searchParam);

		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),
				new PacketTypeFilter(
						HimResponseIQ.class));

		
		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());  //自己当前的账号
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain); //群的账号

		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					final HimResponseIQ iq = (HimResponseIQ) packet;
					if (iq.getType() == IQ.Type.ERROR) {

						HimIQError err = new HimIQError().parse(iq);
						Logger.info(TAG, "searchGroup:" + err.message);
						if (err.message.contains("No group found")) {

							if (null != groupName) {
								callback.onFailure(err.message);
							} else {
								XMPPsession.this.api.getDbManager().clearGroups();
								callback.onSuccess();
							}

						} else {

							callback.onFailure(err.message);
						}
					} else if (iq.getType() == IQ.Type.RESULT) {
						List<GroupInfo> groups = provider.parseGroups(iq);

						if (null != groupName) {
							for (GroupInfo item : groups) {
								ChatGroup chatGroup = new ChatGroup(XMPPsession.jid2userid(item.getGroupJid()),
										item.getNick(),
										XMPPsession.this.api.headIconBaseURL + item.getHeadIcon(),
										item.getOwner(), item.getGroupType(), item.getCreateTime(),
										item.getMemberCount());

								XMPPsession.this.api.getDbManager().updateGroup(chatGroup);
							}
						} else {
							Logger.info(TAG, "searchGroup:" + iq.toXML());
							XMPPsession.this.api.getDbManager().clearGroups();

							for (GroupInfo item : groups) {
								ChatGroup chatGroup = new ChatGroup(XMPPsession.jid2userid(item.getGroupJid()),
										item.getNick(),
										XMPPsession.this.api.headIconBaseURL + item.getHeadIcon(),
										item.getOwner(), item.getGroupType(), item.getCreateTime(),
										item.getMemberCount());

								XMPPsession.this.api.getDbManager().insertGroup(chatGroup);

							}

							callback.onSuccess();
						}
					}
				}
			}
		}, filter);

		// When the socket has dropped, a plain connect is tried before sending. A connect failure
		// is only printed.
		if (!this.xmpp.isConnected()) {
			try {
				this.xmpp.connect();
				this.xmpp.sendPacket(iq);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		} else {
			this.xmpp.sendPacket(iq);
		}
	}

	/**
	 * Accepts a group JID or a bare group id, since jid2userid reduces both to the bare id. On
	 * RESULT it deletes the stored members of that group, saves each returned member with the full
	 * icon URL and status "unavailable", then reports success. Any error reports "server failed".
	 */
	public void searchGroupMembers(final String jid, final ApiClient.OperateCallback callback) {
		final String groupId = jid2userid(jid);
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("groupName", groupId);

		final HimSearchMemberIQProvider provider = HimSearchMemberIQProvider.getInstance();
		ProviderManager.getInstance().addIQProvider("query","himgroupchat:member:search",provider);
		HimRequestIQ iq = new HimRequestIQ("himgroupchat:member:search",params1);

		final AndFilter filter = new AndFilter(new PacketIDFilter(iq.getPacketID()),new PacketTypeFilter(HimResponseIQ.class));

		iq.setType(Type.SET);
		iq.setFrom(this.xmpp.getUser());
		iq.setTo(GROUPCHAT_DOMAIN + "." + this.xmppDomain);

		this.xmpp.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				if (packet instanceof HimResponseIQ) {
					final HimResponseIQ iq = (HimResponseIQ) packet;
					Logger.info(TAG, "members responsed:" + iq.toXML());
					if (iq.getType() == IQ.Type.ERROR) {
						callback.onFailure("server failed");

					} else if (iq.getType() == IQ.Type.RESULT) {

						// Members are cleared before saving, so the local list ends up matching
						// the server's reply exactly, including removals.
						XMPPsession.this.api.getDbManager().clearGroupMembers(groupId);
						List<GroupMemberInfo> members = provider.parseMembers(iq);
						Logger.info(TAG, "total members:" + members.size());
						for (GroupMemberInfo member : members) {
							Logger.info(TAG, "member:" + member.getUsername() + "," + member.getJid());
							ChatGroupMember cm = new ChatGroupMember(groupId,
									member.getUsername(), member.getNick(),
									XMPPsession.this.api.headIconBaseURL + member.getHeadIcon(),
									member.getRole(), "unavailable");

							XMPPsession.this.api.getDbManager().saveGroupMember(cm);
						}

						callback.onSuccess();
					}
				}
			}
		}, filter);

		this.xmpp.sendPacket(iq);
	}

	// 设置自己的位置
	public void setMyLocation(double lng, double lat) {
		this.myLng = lng;
		this.myLat = lat;
	}

	/**
	 * Mirrors agreeGroup with status "rejected". It sends the RESULT to the group's JID, reports
	 * success right after sending and marks the passive request refused.
	 */
	public void rejectGroup(final String groupName, final String username, final ApiClient.OperateCallback callback) {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("groupName", groupName);
		params1.put("username", username);
		params1.put("status", "rejected");
		params1.put("timestamp", this.api.getDbManager().TimestampOfGroupRequest(username, groupName));

		HimRequestIQ iq1 = new HimRequestIQ("himgroupchat:member:join", params1);

		iq1.setType(Type.RESULT);
		iq1.setFrom(this.xmpp.getUser());
		iq1.setTo(groupName + "@" + GROUPCHAT_DOMAIN + "."
				+ this.xmppDomain);

		this.xmpp.sendPacket(iq1);
		callback.onSuccess();
		this.api.getDbManager()
				.clearGroupRequest(username, groupName, "passive", "refused");
	}
}

/*
 * Holds process-wide state for the IM client. onCreate publishes the instance through a static
 * field, makes a device key, and copies configuration values into AppConfig and Logger, so
 * getInstance returns null until the platform has created the application. Account values (login
 * id, user id, password, nick name, chat id, access token, head icon) are written by their setters
 * to the private preferences file "data", and the getters read them back from it. The app version,
 * OS version and Android id are looked up lazily and cached in fields, while screen size is read
 * fresh from display metrics. logout stops both IM services and closes the XMPP connection.
 */
package com.ixlavik.im;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ixlavik.im.config.AppConfig;
import com.ixlavik.im.xmpp.core.ConnectionListenerFactory;
import com.ixlavik.im.xmpp.core.MessageStore;
import com.ixlavik.im.xmpp.core.XmppManager;
import com.ixlavik.im.service.LoginImService;
import com.ixlavik.im.service.SendMessageService;
import com.ixlavik.im.util.ConfigReader;
import com.ixlavik.im.util.DeviceUtil;
import com.ixlavik.im.util.Logger;
import com.ixlavik.im.util.service.ServiceUtil;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class IMapplication extends Application {
	/**
	 * Each account field below only caches the value last written or read; the getters always
	 * return what is stored in the "data" preferences file.
	 */
	private String loginUser;
	private String loginId;
	private String userId;
	private String password;
	private String nickName;
	private String chatId;
	private String accessToken;
	// 帐号信息

	private String appVersion = "";
	private String osVersion = "";
	private String androidId = "";
	private String deviceKey = "";

	private String headIcon;// 头像

	/**
	 * These start at -1; getScreenWidth and getScreenHeight overwrite them from display metrics on
	 * every call, so a value passed to a setter lasts only until the next get.
	 */
	private int screenWidth = -1;
	private int screenHeight = -1;

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	private String sessionKey;

	/**
	 * Assigned in onCreate and null before that, so code that runs earlier gets null from
	 * getInstance.
	 */
	public static IMapplication instance;

	public static IMapplication getInstance() {
		return instance;
	}


	/**
	 * Reads each key with ConfigReader into AppConfig's static fields. The port, delay, period and
	 * ContectTime values must parse as int, or parseInt throws out of onCreate. DEBUG turns
	 * logging on only for a case-insensitive "true".
	 */
	private void initConfig(Context context) {
		AppConfig.baseUrl = ConfigReader.readConfig(context, "BASEURL");
		AppConfig.xmppAddr = ConfigReader.readConfig(context, "XMPP_ADDR");
		AppConfig.xmppPort = Integer.parseInt(ConfigReader.readConfig(context, "XMPP_PORT"));
		AppConfig.secretKey = ConfigReader.readConfig(context, "SECRET_KEY");
		AppConfig.secretIv = ConfigReader.readConfig(context, "SECRET_IV");
		AppConfig.xmppServerName = ConfigReader.readConfig(context, "XMPP_SERVER_NAME");
		AppConfig.delaySendMessage = Integer.parseInt(ConfigReader.readConfig(context, "DELAY_SEND_MESSAGE"));
		AppConfig.periodSendMessage = Integer.parseInt(ConfigReader.readConfig(context, "PERIOD_SEND_MESSAGE"));
		AppConfig.contectTime = Integer.parseInt(ConfigReader.readConfig(context, "ContectTime"));
		AppConfig.dbPath = ConfigReader.readConfig(context, "dbPath");
		Logger.enabled = Boolean.parseBoolean(ConfigReader.readConfig(context, "DEBUG"));
	}

	/**
	 * Order: both IM services are stopped, the factory listener is removed, the in-memory message
	 * list is cleared, and then the connection is disconnected; a null connection skips only the
	 * listener and disconnect steps.
	 */
	public void logout(Context context) {
		ServiceUtil.stopService(this, LoginImService.class, LoginImService.CLASS_NAME);
		ServiceUtil.stopService(this, SendMessageService.class, SendMessageService.ACTION);
		XMPPConnection cn = XmppManager.getInstance().getConnection(context);
		if (cn != null) {
			ConnectionListener connectionListener = ConnectionListenerFactory.createListener(context);
			cn.removeConnectionListener(connectionListener);
		}
		if (MessageStore.getMessages() != null) {
			MessageStore.getMessages().clear();
		}
		if (cn != null) {
			cn.disconnect();
		}

	}

	/**
	 * The persisted setters all follow one pattern: cache the value in the field, then write it
	 * under the same key to "data" with commit, which blocks until the write finishes. Passing
	 * null removes the key, so the matching getter then returns the empty default.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("accessToken", accessToken);
		editor.commit();
	}

	/**
	 * The getters ignore the cached field and re-read "data" on each call, returning an empty
	 * string for a key never stored; the field is overwritten with that result.
	 */
	public String getAccessToken() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		accessToken = sp.getString("accessToken", "");
		return accessToken;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("userId", userId);
		editor.commit();
	}

	public String getUserId() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		userId = sp.getString("userId", "");
		return userId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("loginId", loginId);
		editor.commit();
	}

	public String getLoginId() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		loginId = sp.getString("loginId", "");
		return loginId;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("loginUser", loginUser);
		editor.commit();
	}

	public String getLoginUser() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		loginUser = sp.getString("loginUser", "");
		return loginUser;
	}

	public void setPassword(String password) {
		this.password = password;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("password", password);
		editor.commit();
	}

	public String getPassword() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		password = sp.getString("password", "");
		return password;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("nickName", nickName);
		editor.commit();
	}

	public String getNickName() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		nickName = sp.getString("nickName", "");
		return nickName;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("chatId", chatId);
		editor.commit();
	}

	public String getChatId() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		chatId = sp.getString("chatId", "");
		return chatId;
	}

	/**
	 * Changes the key in memory only; onCreate always replaces it with a key from DeviceUtil when
	 * the application is created.
	 */
	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	/**
	 * A non-empty versionName from PackageManager is cached; if the app's own package lookup
	 * fails, the warning is logged and "1.0.0" is cached instead.
	 */
	public String getAppVersion() {
		if (appVersion == null || "".equals(appVersion)) {
			try {
				appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.warn("imclient", e.getMessage());
				appVersion = "1.0.0";
			}
		}
		return appVersion;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); //获取编辑器
		editor.putString("headIcon", headIcon);
		editor.commit();
	}

	/**
	 * Read from Build.VERSION.RELEASE only while the cached value is null or empty.
	 */
	public String getOsVersion() {
		if (osVersion == null || "".equals(osVersion)) {
			osVersion = Build.VERSION.RELEASE;
		}
		return osVersion;
	}

	/**
	 * Unlike the account values, the session key lives in memory only, so it is null in a new
	 * process until it is set again.
	 */
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * Queried through the settings content resolver only while the cached id is null or empty.
	 */
	public String getAndroidId() {
		if (androidId == null || "".equals(androidId)) {
			androidId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return androidId;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public String getHeadIcon() {
		SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
		headIcon = sp.getString("headIcon", "");
		return headIcon;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * Reads the current display metrics on each call, which overrides any value given to
	 * setScreenWidth; getScreenHeight works the same way.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		screenWidth = w_screen;
		return screenWidth;
	}

	/**
	 * The instance is set first, so anything reached from DeviceUtil or initConfig can already use
	 * getInstance.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		deviceKey = DeviceUtil.createDeviceKey(getApplicationContext());

		initConfig(this);
	}

	public int getScreenHeight() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int h_screen = dm.heightPixels;
		screenHeight = h_screen;
		return screenHeight;
	}
}

/*
 * Gives static access to platform configuration through one subclass instance held in the
 * protected static field instance. Each static method forwards to the matching abstract method, so
 * a subclass must assign instance before any call, or the call throws NullPointerException. The
 * int constants are keys for getObject and getInt; the String constants are preference keys for
 * getPref and setPref.
 */
package com.gardavik.api;

public abstract class ConfigureHelper {

	protected static ConfigureHelper instance; 
	
	/**
	 * Integer keys passed to getObjectValue or getIntValue; the subclass decides what each one
	 * returns and its type.
	 */
	public static final int FILEDIR=1;
	public static final int LOGINURL=2;
    public static final int UPLOADURL=3;
    public static final int LIVEVIDEOCONTROL=4;    
    public static final int HOSTNAME=5;
    public static final int SHAREDPREFERENCE=6;
    public static final int HTTPHOST=7;
    public static final int BROADCASTACK=8; 
    public static final int BROADCAST=9;
    public static final int CHANNELSTOP=10;
    public static final int DOPLAY=11;
    public static final int MOBILECONFIG=12;
    public static final int TSLENGTH=13;
    public static final int HBINTERVAL=14;
    public static final int MOBILECONFIGCLIENT=15;
    public static final int VIDEOQUALITY=17;
    public static final int PICTUREQUALITY=18;
    public static final int POSITION=19;
    public static final int NETWORKAVAILABLE=20;
    public static final int BASEURL=21;
    public static final int VIDEOINFOACTIONFORANDROID=22;
    
    /**
     * Preference keys: the String values under which getPerfValue and setPrefValue read and write
     * entries.
     */
    public static final String SERVER_IP = "serverIP_title";
    public static final String STUN_SERVER_ADDR = "stun_server_addr";
    public static final String TURN_SERVER_ADDR = "turn_server_addr";
    
  //user config start
    public static final String CAMERA_ID = "cameraId";    
	public static final String HARD_CODE = "hard_code";
	public static final String HARD_DECODE = "hard_decode";
	public static final String PORTRAIT = "portrait";
  //user config end
	
    public static final String USER_ID = "username_title";
    public static final String USER_PASSWORD = "password_title";
    public static final String USER_NICKNAME = "username_nickname";
    public static final String USER_UOID = "uoid";    
    public static final String VENDOR = "vendor";
    public static final String APP_ID="vtc_sdk_app_id";
	
	protected abstract Object getObject(int key);
	
	protected abstract int getInt(int key);
	
	/**
	 * def is handed to the subclass unchanged; what comes back for a missing key depends on the
	 * implementation.
	 */
	protected abstract String getPref(String key, String def);
	
	protected abstract void setPref(String key, String value);
	
	protected abstract void setPref(String key, int value);
	
	public static Object getObjectValue(int key){
		return instance.getObject(key);
	}
	
	public static int getIntValue(int key){
		return instance.getInt(key);
	}
	
	public static String getPerfValue(String key, String def){
		return instance.getPref(key, def);
	}
	
	public static void setPrefValue(String key, String value){
		instance.setPref(key, value);
	}
	
	public static void setPrefValue(String key, int value){
		instance.setPref(key, value);
	}
}

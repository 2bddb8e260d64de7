/*
 * Holds the app's configuration in one shared DefaultConfigureHelper created by init, answering
 * ConfigureHelper's numeric keys from fields, fixed server paths and the default
 * SharedPreferences. The constructor loads the saved server name, or the default host, derives
 * hostname, baseURL and httpHost through updateHost, and writes the name back to preferences.
 * updateHostName and setBroadCastMode cast and use that shared instance, so init must run before
 * them. getInt and getObject switch on the key and return 0 or null for any key they do not
 * handle.
 */
package com.gardavik.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.gardavik.bean.ConfigClient;
import com.gardavik.util.AppInfoHelper;

import com.obdeno.mdschool.config.ServerAddress;

import org.apache.http.HttpHost;

/**
 * save all configure information in default variables
 */
public class DefaultConfigureHelper extends ConfigureHelper {
	
	//static
	public static ConfigParameters parameters = new ConfigParameters();
	
	//dynamic
	private ConfigClient cfgClient;
	/**
	 * 1 makes getInt key 17 read local_video_quality; any other value makes it read
	 * broadcast_video_quality.
	 */
	private int broadcastMode = 1;
	private HttpHost httpHost;
	private Context context;
	private SharedPreferences settingPreferences;
	
	private int PORT = 8080;
	private String PROTOCAL = "http://";
	private String application_name = "/LiveVideoServer/";
	private final String default_server = "www.liveserver.example";
	private String hostname;
	private String baseURL;
	
	protected DefaultConfigureHelper(Context context) {
		this.context = context;
		settingPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String ipAddr = getPref("serverIP_title", default_server);
		updateHost(ipAddr);
		//update settingProperties, if user had configured it, it has already existed
		setPref("serverIP_title", ipAddr);
	}
	
	public static void init(Context context) {
		// Later calls keep the first instance and ignore the new context.
		if (instance == null)
			instance = new DefaultConfigureHelper(context);
	}
	
	public static void setBroadCastMode(int newBroadCastMode) {
		((DefaultConfigureHelper)instance).broadcastMode = newBroadCastMode;
	}
	
	private void updateHost(String newHost) {
		hostname = newHost;
		baseURL = ServerAddress.url(PROTOCAL + hostname + ":" + PORT + application_name);
		java.net.URI uri = java.net.URI.create(baseURL);
		httpHost = new HttpHost(uri.getHost(), uri.getPort());
	}
	
	public static void updateHostName(String newHost) {
		//update hostname in real time
		((DefaultConfigureHelper)instance).updateHost(newHost);
		//save hostname in preferences
		ConfigureHelper.setPrefValue("serverIP_title", newHost);
	}
	
	@Override
	protected int getInt(int param) {
		switch(param) {
			case 13:
				return parameters.TSLENGTH;
			case 17:
				String broadcastQuality;
				if (broadcastMode == 1) {
					broadcastQuality = settingPreferences.getString("local_video_quality", "1");
				} else {
					broadcastQuality = settingPreferences.getString("broadcast_video_quality", "1");
				}
				// A stored value that is not an integer logs the trace and falls back to quality
				// 1.
				try {
					return Integer.parseInt(broadcastQuality);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return 1;
				}
			case 18:
				try {
					return Integer.parseInt(settingPreferences.getString("photo_quality", "1"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return 0;
				}
		}
		return 0;
	}

	@Override
	protected Object getObject(int param) {
		switch(param) {
			case 1:
				return Environment.getExternalStorageDirectory().getPath()+"/vtcVideo/";
			case 5:
				return hostname;
			case 7:
				return httpHost;
			case 21:
				return baseURL;
			// Keys 2, 4, 8 to 12 and 22 return paths that start with /LiveVideoServer/, not full
			// URLs.
			case 2:
				return application_name + "servlet/LoginActionForAndroid";
			case 4:
				return application_name + "servlet/LiveControlAction";
			case 11:
				return application_name + "ajx/play.do";
			case 10:
				return application_name + "ajx/channelStop.do";
			case 9:
				return application_name + "ajx/broadcast.do";
			case 8:
				return application_name + "ajx/broadcastAck.do";
			case 12:
				return application_name + "ajx/mobileConfigure.do";
			case 15:
				// Created on the first key 15 request and reused after that.
				if (cfgClient == null)
					cfgClient = new ConfigClient(context);
				return cfgClient;
			case 6:
				return settingPreferences;
			case 22:
				return application_name + "servlet/VideoInfoActionForAndroid";
			case 20:
				return AppInfoHelper.getAppInfo(context);
		}
		return null;
	}
	
	@Override
	protected String getPref(String key, String defValue) {
		return settingPreferences.getString(key, defValue);
	}

	@Override
	protected void setPref(String key, int value) {
		SharedPreferences.Editor editor = settingPreferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}

	@Override
	protected void setPref(String key, String value) {
		SharedPreferences.Editor editor = settingPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	//define parameters in public static for convenience
	static class ConfigParameters {
		public int TSLENGTH = 2;
	}
}

/*
 * Wraps one private SharedPreferences file named "Confing" behind typed put and get methods and
 * shared key constants. Each put writes one value and commits at once. Each get supplies a fixed
 * default when the key is missing, with special defaults for longitude, latitude, city name and
 * city code.
 */
package com.obdeno.mdschool.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdeno.mdschool.util.AbStrUtil;

public class Configuration {
	private SharedPreferences share;
	private SharedPreferences.Editor edit;
	private String name = "Confing";
	private Context cntext;
	public static final String ADDRESSNAME = "addressName";
	public static final String GEOLNG = "geoLng";// 经度
	public static final String GEOLAT = "geoLat";// 纬度
	public static final String CITYNAME = "cityName";
	public static final String CITYCODE = "cityCode1";
	public static final String USERID = "userId";
	public static final String DS_NICKNAME = "DS_NICKNAME"; // 三方登录用户昵称
	public static final String DS_USERHEADPATH = "DS_USERHEADPATH"; // 三方登录用户头像地址
	public static final String DS_THIRDPARTYTYPE = "DS_THIRDPARTYTYPE"; // 三方登录类型
	public static final String DS_THIRDPARTYUUID = "DS_THIRDPARTYUUID"; // 三方登录id
	public static final String DS_SEX = "DS_SEX";// 性别
	public static final String SHOW_MIAN_CODENAME = "SHOW_MIAN_CODENAME";
	public static final String FIRST_ENTER_MAIN_PAGE = "firstentermainpage";
	public static final String FIRST_ENTER_QR_CODE_PAGE = "firstenterqrcodepage";// 是否第一次进入二维码扫描界面
	public static final String FIRSTLOGNG = "firstlogng"; // 是否第一次启动程序
	public static final String USERPWSSWODR = "USERPWSSWODR"; // 密码

	/** 是否更新个人资料 */
	public static final String ISUPDATEUSERINFO = "isUpdateUserInfo";

	/**
	 * The editor is created once and reused by every put method.
	 */
	public Configuration(Context context) {
		this.cntext = context;
		this.share = cntext.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.edit = share.edit();
	}

	/** 获取城市name，带默认值 */
	public String getCityName() {
		// Reads the SHOW_MIAN_CODENAME key, not CITYNAME, and only replaces a missing value, not
		// an empty one.
		String content = share.getString(SHOW_MIAN_CODENAME, "南京");
		return content;
	}

	public String getCityCode() {
		String content = share.getString(CITYCODE, "320100");
		// A stored empty string is also replaced by the default code.
		if (AbStrUtil.isEmpty(content)) {
			content = "320100";
		}
		return content;
	}

	public void putString(String key, String value) {
		edit.putString(key, value);
		// commit writes synchronously before returning; its boolean result is discarded.
		edit.commit();
	}

	public void putInt(String key, int value) {
		edit.putInt(key, value);
		edit.commit();
	}

	public void putFloat(String key, float value) {
		edit.putFloat(key, value);
		edit.commit();
	}

	public void putBoolean(String key, boolean value) {
		edit.putBoolean(key, value);
		edit.commit();
	}

	public void putLong(String key, long value) {
		edit.putLong(key, value);
		edit.commit();
	}

	public String getString(String key) {
		String content = "";
		// 经纬度带默认值
		if (key.equals(GEOLNG)) {
			content = share.getString(key, "118.7913");
		} else if (key.equals(GEOLAT)) {
			content = share.getString(key, "32.0567");
		} else {
			content = share.getString(key, "");
		}
		return content;
	}

	public int getInt(String key) {
		int content = share.getInt(key, 0);
		return content;
	}

	public float getFloat(String key) {
		float content = share.getFloat(key, 0F);
		return content;
	}

	public long getLong(String key) {
		long content = share.getLong(key, 0);
		return content;
	}

	public boolean getBoolean(String key) {
		boolean content = share.getBoolean(key, false);
		return content;
	}

	public boolean getBooleanTrue(String key) {
		// Unlike getBoolean, a missing key reads as true.
		boolean content = share.getBoolean(key, true);
		return content;
	}
}

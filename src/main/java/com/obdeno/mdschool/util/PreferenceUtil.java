/*
 * Stores and reads simple values in one private SharedPreferences file, picking the typed put or
 * get call from the runtime class of the value or the default. Writes go through EditorCompat,
 * which looks up Editor.apply by reflection once and uses it when present, falling back to commit
 * otherwise or when the reflective call fails.
 */
package com.obdeno.mdschool.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @ClassName:PreferenceUtil
 * @Description:数据存储工具类
 */
public class PreferenceUtil {
	private final static String PREF = "share_data";

	/**
	 * 写入数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putValue(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF,
				Context.MODE_PRIVATE).edit();

		if (value instanceof String) {

			editor.putString(key, (String) value);

		} else if (value instanceof Integer) {

			editor.putInt(key, (Integer) value);

		} else if (value instanceof Boolean) {

			editor.putBoolean(key, (Boolean) value);

		} else if (value instanceof Float) {

			editor.putFloat(key, (Float) value);

		} else if (value instanceof Long) {

			editor.putLong(key, (Long) value);

		} else {

			// Any other type, e.g. a Double, is stored as its toString text, so it must be read
			// back with a String default.
			editor.putString(key, value.toString());
		}

		EditorCompat.applyEditor(editor);
	}

	/**
	 * 读取数据
	 * 
	 * @param context
	 * @param key
	 * @param defValue
	 *            默认值
	 * @return 存在则为上次存储值，不存在则为默认值
	 */
	public static Object getValue(Context context, String key, Object defValue) {

		SharedPreferences sp = context.getSharedPreferences(PREF,
				Context.MODE_PRIVATE);

		// The default's class chooses the getter. A stored entry of another type makes
		// SharedPreferences throw ClassCastException, and a null or unsupported default returns
		// null without reading.
		if (defValue instanceof String) {

			return sp.getString(key, (String) defValue);

		} else if (defValue instanceof Integer) {

			return sp.getInt(key, (Integer) defValue);

		} else if (defValue instanceof Boolean) {

			return sp.getBoolean(key, (Boolean) defValue);

		} else if (defValue instanceof Float) {

			return sp.getFloat(key, (Float) defValue);

		} else if (defValue instanceof Long) {

			return sp.getLong(key, (Long) defValue);

		} else {

			return null;
		}
	}

	private static class EditorCompat {
		/**
		 * Resolved once, when EditorCompat is first used; it is null when Editor has no public
		 * apply method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException unused) {
				// fall through
			}
			return null;
		}

		public static void applyEditor(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					// apply updates memory at once and writes to disk in the background; the
					// commit below writes synchronously.
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {

			}
			editor.commit();
		}
	}

}

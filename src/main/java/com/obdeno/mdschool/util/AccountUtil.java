package com.obdeno.mdschool.util;

import android.content.Context;

import com.obdeno.mdschool.app.PreferenceStore;

import java.io.File;

/** Account helpers: logout blanks the stored sign-in and wipes the app's cache folder. */
public class AccountUtil {

	public static void logout(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		for (String key : new String[] { "userId", "USERPWSSWODR", "DS_THIRDPARTYUUID",
				"DS_THIRDPARTYTYPE", "DS_NICKNAME", "DS_SEX", "DS_USERHEADPATH" }) {
			store.putString(key, "");
		}
		File[] files = context.getCacheDir().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}
}

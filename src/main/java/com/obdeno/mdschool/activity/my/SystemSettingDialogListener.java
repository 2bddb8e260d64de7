/*
 * Handles the join-club dialog result. On join_club_ok it logs the user out, writes the saved
 * userId back, and stores a fixed value under a second preference key; any other result does
 * nothing.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.util.AccountUtil;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

/**
 * 加入社团对话框结果Listener
 * 
 */
class SystemSettingDialogListener implements
		JoinClubDialog.JoinClubListener {
	final SystemSettingActivity activity;

	SystemSettingDialogListener(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		if (result.equals("join_club_ok")) {// 加入社团成功，退出，重新登陆。
			// Read before logout so that it can be restored afterwards.
			String username = new PreferenceStore(activity).getString("userId");
			AccountUtil.logout(activity);
			new PreferenceStore(activity).putString("userId", username);
			new PreferenceStore(activity).putString("USERPWSSWODR", "111111");
		}

	}
};

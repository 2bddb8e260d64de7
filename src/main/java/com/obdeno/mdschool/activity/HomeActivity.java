package com.obdeno.mdschool.activity;

import android.view.View;

import com.obdeno.mdschool.activity.main.FindActivity;

/**
 * The home screen under the name the external login and the bottom tabs use: FindActivity's
 * screen, keeping the bottom tab last chosen.
 */
public class HomeActivity extends FindActivity {
	public static int currentTab = 0;
	static int checkedTabId;
	View toggleView;

	void switchTab(int checkedId) {
		onBottomtabCheckResult(checkedId);
	}
}

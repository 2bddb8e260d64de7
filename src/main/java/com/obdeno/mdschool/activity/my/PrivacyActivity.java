/*
 * Shows two privacy switches whose starting states come from the PreferenceStore keys
 * privacy_verification and privacy_see. Changes are handed to PrivacyVerificationSwitchListener
 * and PrivacySeeSwitchListener, each given this activity.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.SlideSwitch;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity {

	private SlideSwitch verificationSwitch, seeSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		initViews();
		bindListeners();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "隐私");

		verificationSwitch = (SlideSwitch) findViewById(R.id.privacy_verification);
		// Each switch's on/off label is hidden.
		verificationSwitch.setTextIsShow(false);
		seeSwitch = (SlideSwitch) findViewById(R.id.privacy_see);
		seeSwitch.setTextIsShow(false);

		// The stored value is inverted for display: 1 shows the switch off, and any other value
		// shows it on.
		if (new PreferenceStore(this).getInt("privacy_verification") == 1) {
			verificationSwitch.setStatus(false);
		} else {
			verificationSwitch.setStatus(true);
		}

		if (new PreferenceStore(this).getInt("privacy_see") == 1) {
			seeSwitch.setStatus(false);
		} else {
			seeSwitch.setStatus(true);
		}
	}

	private void bindListeners() {
		// 验证开关
		verificationSwitch.setOnSwitchChangedListener(new PrivacyVerificationSwitchListener(PrivacyActivity.this));

		// 查看开关
		seeSwitch.setOnSwitchChangedListener(new PrivacySeeSwitchListener(PrivacyActivity.this));
	}

}

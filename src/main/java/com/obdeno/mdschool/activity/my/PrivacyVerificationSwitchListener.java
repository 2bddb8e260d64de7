/*
 * Saves the privacy_verification switch position to preferences as mode + 1, so mode 0 is stored
 * as 1 and mode 1 as 2.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.view.SlideSwitch;

/**
 * 隐私验证开关Listener
 * 
 */
class PrivacyVerificationSwitchListener implements
		SlideSwitch.SlideSwitchListener {
	final PrivacyActivity activity;

	PrivacyVerificationSwitchListener(PrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(SlideSwitch slideSwitch, int mode) {
		new PreferenceStore(activity).putInt("privacy_verification", mode + 1);
	}
}

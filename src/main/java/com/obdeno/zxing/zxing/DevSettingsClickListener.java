/*
 * Handles the confirm button of the mock-location dialog: it closes the dialog and opens developer
 * settings with request code 12345. On return, CaptureActivity.onActivityResult checks the setting
 * again.
 */
package com.obdeno.zxing.zxing;

import android.content.Intent;
import android.view.View;

class DevSettingsClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	DevSettingsClickListener(final CaptureActivity activityIn) {
		this.activity = activityIn;
	}

	@Override
	public void onClick(View v) {
		activity.mockLocationDialog.dismiss();
		activity.startActivityForResult(new Intent(
				android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
				12345);
	}
}

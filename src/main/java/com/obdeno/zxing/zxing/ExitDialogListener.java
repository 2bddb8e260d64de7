/*
 * Handles the cancel button of the mock-location dialog: it closes the dialog and then the scanner
 * itself.
 */
package com.obdeno.zxing.zxing;

import android.view.View;

class ExitDialogListener implements View.OnClickListener {
	final CaptureActivity activity;

	ExitDialogListener(final CaptureActivity activityIn) {
		this.activity = activityIn;
	}

	@Override
	public void onClick(View v) {
		activity.mockLocationDialog.dismiss();
		activity.finish();
	}
}

/*
 * Closes MySportActivity's quit dialog with cancel, so any cancel listener runs and no delete
 * request is sent.
 */
package com.obdeno.mdschool.activity.my;

import android.app.AlertDialog;
import android.view.View;

class SportDialogCancelListener implements
		View.OnClickListener {
	final MySportActivity activity;
	final AlertDialog quitDialog;

	SportDialogCancelListener(MySportActivity activity, AlertDialog quitDialog) {
		this.activity = activity;
		this.quitDialog = quitDialog;
	}

	@Override
	public void onClick(View v) {
		quitDialog.cancel();
	}
}

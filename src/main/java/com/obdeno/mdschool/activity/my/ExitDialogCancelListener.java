/*
 * Closes MySportActivity's exit dialog with cancel, which also runs any cancel listener set on it,
 * without sending a request.
 */
package com.obdeno.mdschool.activity.my;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogCancelListener implements
		View.OnClickListener {
	final MySportActivity activity;
	final AlertDialog exitDialog;

	ExitDialogCancelListener(MySportActivity activity, AlertDialog exitDialog) {
		this.activity = activity;
		this.exitDialog = exitDialog;
	}

	@Override
	public void onClick(View v) {
		exitDialog.cancel();
	}
}

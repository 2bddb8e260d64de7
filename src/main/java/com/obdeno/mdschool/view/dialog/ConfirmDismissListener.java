/*
 * Click listener that closes a ConfirmOrCancelDialog through its dismissDialog method; the dialog
 * attaches it to confirm when no confirm listener is given.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final ConfirmOrCancelDialog dialog;

	ConfirmDismissListener(ConfirmOrCancelDialog confirmOrCancelDialog) {
		dialog = confirmOrCancelDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}

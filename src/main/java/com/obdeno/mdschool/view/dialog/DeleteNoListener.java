/*
 * Click listener that closes the given DeleteImageDialog; the dialog attaches it to its no button.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class DeleteNoListener implements View.OnClickListener {
	final DeleteImageDialog dialog;

	DeleteNoListener(DeleteImageDialog deleteImageDialog) {
		dialog = deleteImageDialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}

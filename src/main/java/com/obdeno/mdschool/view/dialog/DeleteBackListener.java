/*
 * Click listener that closes the given DeleteImageDialog; the dialog attaches it to its back view.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class DeleteBackListener implements View.OnClickListener {
	final DeleteImageDialog dialog;

	DeleteBackListener(DeleteImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}

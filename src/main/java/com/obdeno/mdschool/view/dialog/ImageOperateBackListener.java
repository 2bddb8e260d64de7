/*
 * Click listener that closes the given ImageOperateDialog; the dialog attaches it to its back
 * view.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class ImageOperateBackListener implements View.OnClickListener {
	final ImageOperateDialog dialog;

	ImageOperateBackListener(ImageOperateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Click listener that closes the given ImageOperateDialog2; the dialog attaches it to its back
 * view.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class ImageOperate2BackListener implements View.OnClickListener {
	final ImageOperateDialog2 dialog;

	ImageOperate2BackListener(ImageOperateDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Click listener that closes the given ImageOperateDialog2; the dialog attaches it to its clean
 * button, which does nothing else.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class ImageOperate2CleanListener implements View.OnClickListener {
	final ImageOperateDialog2 dialog;

	ImageOperate2CleanListener(ImageOperateDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

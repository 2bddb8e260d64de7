/*
 * Handles the cancel button of the comment delete dialog by dismissing the dialog that the owning
 * long-click listener stored on the activity.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final CommentLongClickListener owner;

	CancelClickListener(CommentLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		this.owner.activity.confirmDialog.dismissDialog();
	}

}

/*
 * Handles the cancel button of the sub-comment delete dialog by dismissing the dialog that the
 * owning long-click listener stored on the sub-details activity.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

class SubCancelClickListener implements View.OnClickListener {

	final SubCommentLongClickListener owner;

	SubCancelClickListener(SubCommentLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		this.owner.activity.confirmDialog.dismissDialog();
	}

}

/*
 * On a long press of the user's own comment in the sub-details list, builds a confirm-or-cancel
 * delete dialog and stores it on the activity so its two button handlers can dismiss it.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

class SubCommentLongClickListener implements AdapterView.OnItemLongClickListener {

	final VenuesSubDetailsActivity activity;

	SubCommentLongClickListener(VenuesSubDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Valid positions run from 1 to comments.size(), which map to indexes 0 through size minus
		// one; any other position is consumed with no dialog.
		if (position < 1 || position > this.activity.comments.size()) {
			return true;
		}
		if (this.activity.comments.get(position - 1)
				.getCreateUser()
				.equals(AppContext.UserSession.getLoginEntity()
						.getUserId())) {
			this.activity.confirmDialog = new ConfirmOrCancelDialog(
					this.activity, "是否删除该评论",
					new SubDeleteConfirmListener(this, position),
					new SubCancelClickListener(this));
		}
		// Returning true consumes the long press in every case.
		return true;
	}

}

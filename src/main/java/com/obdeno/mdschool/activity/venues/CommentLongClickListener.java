/*
 * On a long press of the user's own venue comment, builds a confirm-or-cancel delete dialog and
 * stores it in confirmDialog so both button handlers can dismiss it.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

	final VenuesNewDetailsActivity activity;

	CommentLongClickListener(VenuesNewDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Position 1 maps to comments index 0. Positions outside the list and comments by other
		// users get no dialog.
		if (position - 1 >= 0 && position - 1 < this.activity.comments.size()
				&& this.activity.comments.get(position - 1).getCreateUser()
				.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
			this.activity.confirmDialog = new ConfirmOrCancelDialog(this.activity, "是否删除该评论",
					new DeleteConfirmListener(this, position), new CancelClickListener(this));
		}
		// Returning true consumes every long press, even when no dialog was built.
		return true;
	}

}

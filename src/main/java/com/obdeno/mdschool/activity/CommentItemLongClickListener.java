/*
 * Handles a long press on a comment row. For a comment written by the logged-in user, it builds a
 * confirm/cancel dialog whose two buttons are a CommentDeleteListener and a
 * CommentDeleteCancelListener. Both buttons reach back through this object to the activity's
 * comments, dialog and requester.
 */
package com.obdeno.mdschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final ViewDetailActivity activity;
	
	CommentItemLongClickListener(ViewDetailActivity a)
	{
		activity=a;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Positions outside 1 to comments.size() are ignored; these are rows with no comment
		// behind them. Position 1 maps to comments index 0.
		if (position < 1 || position > activity.comments.size()) {
			return true;
		}
		if (activity.comments
				.get(position - 1)
				.getCreateUser()
				.equals(AppContext.UserSession.getLoginEntity()
						.getUserId())) {
			// The dialog is stored on the activity so that either button listener can dismiss it
			// later.
			activity.dialog = new ConfirmOrCancelDialog(
					activity, "是否删除该评论",
					new CommentDeleteListener(this,position), new CommentDeleteCancelListener(this));
		}
		// Returns true in every case, which consumes the long press even when no dialog was shown.
		return true;
	}

}

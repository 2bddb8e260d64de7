/*
 * On a long press, finds the comment under the row. Only for the user's own comment, it shows a
 * confirm dialog whose OK button sends the delete request; cancel just closes the dialog.
 */
package com.obdeno.mdschool.activity.appointments;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

import java.util.HashMap;

/** A long press on one's own comment asks to delete it (1014, comment type 6). */
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AppointmentsDetailActivity activity;

	CommentItemLongClickListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and out-of-range positions are consumed as well, with no dialog.
		if (position < 1 || position > activity.comments.size()) return true;
		final Comment comment = activity.comments.get(position - 1);
		if (AppContext.UserSession.getLoginEntity().getUserId().equals(comment.getCreateUser())) {
			// The dialog is kept in the activity's field so that both buttons can reach it when
			// clicked.
			activity.dialog = new ConfirmOrCancelDialog(activity, "是否删除该评论", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before sending, so the dialog is already gone while the request
					// runs.
					activity.dialog.dismissDialog();
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("commId", comment.getCommId());
					// commType "6" matches the type used when these comments are created.
					params.put("commType", "6");
					activity.requestManager.sendRequest(Constants.DELETECOMMENT, params, false, null, true, false);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.dialog.dismissDialog();
				}
			});
		}
		// Returning true consumes the press, so no item click follows it.
		return true;
	}
}

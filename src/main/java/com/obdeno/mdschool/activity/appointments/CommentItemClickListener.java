/*
 * Looks up the tapped comment and skips the user's own comments. For any other comment, it starts
 * the reply input for a result, with a prefilled "回复 nickname:" text and the comment's id.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.widget.AdapterView;
import android.view.View;

import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.comm.Comment;

/** Tapping someone else's comment opens the reply input; its result (319) is posted by the screen. */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final AppointmentsDetailActivity activity;

	CommentItemClickListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so row n is comments.get(n - 1); other positions are
		// ignored.
		if (position < 1 || position > activity.comments.size()) return;
		Comment comment = activity.comments.get(position - 1);
		// Reads the current user's id from the session; a tap on one's own comment does nothing.
		if (!AppContext.UserSession.getLoginEntity().getUserId().equals(comment.getCreateUser())) {
			Intent intent = new Intent(activity, CreateCommentActivity.class);
			intent.putExtra("str", "回复 " + comment.getNickName() + ":");
			intent.putExtra("id", comment.getCommId());
			// The same 319 is sent as the type extra and as the request code.
			intent.putExtra("type", 319);
			activity.startActivityForResult(intent, 319);
		}
	}
}

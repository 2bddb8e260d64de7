/*
 * Handles taps on a comment row. If the comment belongs to another user, it opens the comment
 * editor as a reply to that comment. Taps on your own comments do nothing here, because those are
 * handled by the long-press delete flow.
 */
package com.obdeno.mdschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.pgyersdk.crash.PgyCrashManager;

class CommentItemClickListener implements AdapterView.OnItemClickListener{
	
	final ViewDetailActivity activity;
	
	CommentItemClickListener(ViewDetailActivity a)
	{
		activity=a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Any exception in the lookup or the launch is reported to the crash manager and
		// swallowed, so a bad position or a missing session does not crash the screen.
		try {
			// The comment creator's ID is compared with the logged-in user's ID, so only comments
			// by other people start a reply.
			if (!activity.comments
					.get(position - 1)
					.getCreateUser()
					.equals(AppContext.UserSession.getLoginEntity()
							.getUserId())) {
				Intent i = new Intent(activity,
						CreateCommentActivity.class);
				// The reply text starts with "回复 " and the author's nickname plus a colon. For
				// example, nickname Li gives "回复 Li:".
				i.putExtra("str", "回复 "
						+ activity.comments.get(position - 1)
								.getNickName() + ":");
				i.putExtra("id", activity.comments.get(
						position - 1).getCommId());
				// The replied-to comment ID is also kept on the activity, alongside the "id"
				// extra.
				activity.replyFkId = activity.comments.get(
						position - 1).getCommId();
				i.putExtra("type", 319);
				// Both the "type" extra and the request code are 319, so the activity can pick out
				// this result in its own result handling.
				activity.startActivityForResult(i, 319);
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(activity, e);
		}

	
	}

}

/*
 * Starts a reply to a tapped venue comment written by someone other than the logged-in user. It
 * opens the comment editor with a reply prefix and the comment id, records that id as the
 * activity's fkId, and waits for a result under request code 319.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.pgyersdk.crash.PgyCrashManager;

class CommentClickListener implements AdapterView.OnItemClickListener {

	final VenuesNewDetailsActivity activity;

	CommentClickListener(VenuesNewDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		try {
			// Positions sit one above the comments index, so position 0 gives index -1. That
			// exception, like any other here, is reported to the crash manager instead of crashing
			// the screen.
			if (!this.activity.comments.get(position - 1).getCreateUser()
					.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
				Intent intent = new Intent(this.activity, CreateCommentActivity.class);
				intent.putExtra("str", "回复 " + this.activity.comments.get(position - 1).getNickName() + ":");
				intent.putExtra("id", this.activity.comments.get(position - 1).getCommId());
				this.activity.fkId = this.activity.comments.get(position - 1).getCommId();
				// The same 319 goes out as the type extra and as the request code.
				intent.putExtra("type", 319);
				this.activity.startActivityForResult(intent, 319);
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this.activity, e);
		}
		
	}

}

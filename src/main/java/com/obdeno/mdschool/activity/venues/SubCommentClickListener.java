/*
 * Turns the sub-details comment box into a reply to a tapped comment by another user: it sets
 * pubType to 1, raises hasLoaded, stores the comment id in albumFkId, and focuses the box with a
 * "To:" hint and the soft keyboard.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.pgyersdk.crash.PgyCrashManager;

class SubCommentClickListener implements AdapterView.OnItemClickListener {

	final VenuesSubDetailsActivity activity;

	SubCommentClickListener(VenuesSubDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		try {
			if (!this.activity.comments.get(position - 1)
					.getCreateUser()
					.equals(AppContext.UserSession.getLoginEntity()
							.getUserId())) {
				this.activity.pubType = 1;
				// hasLoaded lets the backspace listener absorb the first delete on an empty box
				// before it resets the reply.
				this.activity.hasLoaded = true;
				this.activity.albumFkId = this.activity.comments.get(position - 1).getCommId();
				this.activity.commentEdit.setFocusable(true);
				this.activity.commentEdit.requestFocus();
				this.activity.commentEdit.setHint("To: " + this.activity.comments.get(position - 1).getNickName());
				this.activity.showSoftInputFromWindow(this.activity.commentEdit);
			}
		} catch (Exception e) {
			// An out-of-range index or any other failure is reported rather than crashing.
			PgyCrashManager.reportCaughtException(this.activity, e);
		}

	}

}

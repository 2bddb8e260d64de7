/*
 * Approves a club membership request from the message detail screen by sending a member review
 * with audit status 1; the reply is handled in onPostHandle.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

class ApproveClubListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	ApproveClubListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		// For this message type, userId carries the club id and fromUserId the applicant.
		params.put("clubId", activity.message.userId);
		params.put("applyUserId", activity.message.fromUserId);
		params.put("auditStatus", "1");
		activity.requester.sendRequest(Constants.COMMUNITY_MEMBER_REVIEW, params, false, null, true,false);
	}
}

/*
 * Rejects a club membership request by sending a member review with audit status 2; approval sends
 * the same request with status 1.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

class RejectClubListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	RejectClubListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		// userId holds the club id here and fromUserId the applicant.
		params.put("clubId", activity.message.userId);
		params.put("applyUserId", activity.message.fromUserId);
		params.put("auditStatus", "2");
		activity.requester.sendRequest(Constants.COMMUNITY_MEMBER_REVIEW, params, false, null, true,false);
	}
}

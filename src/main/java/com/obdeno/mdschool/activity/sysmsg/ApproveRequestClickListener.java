/*
 * Approves a user's request to join an activity by sending an audit with status 1. The reply is
 * parsed as QueryActivityMemberAuditStatus and handled in the detail activity's onPostHandle.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;

import java.util.HashMap;

class ApproveRequestClickListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	ApproveRequestClickListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		// For this message type, userId holds the activity id, not a user id.
		params.put("actId", activity.message.userId);
		params.put("applyUserId", activity.message.fromUserId);
		params.put("auditStatus", "1");
		activity.requester.sendRequest(Constants.AUDITACTIVITYMEMBER, params, false, QueryActivityMemberAuditStatus.class, true,false);
	}
}

/*
 * On click, sends an audit request to the server for the member named in the current system
 * message. The activity's shared requester receives the reply, and the screen stays open.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;

import java.util.HashMap;

class QueryAuditStatusClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QueryAuditStatusClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// userId is sent as the activity id and fromUserId as the applying user, so both fields
		// must be set on the message.
		params.put("actId", activity.message.userId);
		params.put("applyUserId", activity.message.fromUserId);
		// The status is fixed and is not read from the message, so every click submits the same
		// value.
		params.put("auditStatus", "2");
		activity.requester.sendRequest(Constants.AUDITACTIVITYMEMBER,
				params, false, QueryActivityMemberAuditStatus.class, true, false);
	}

}

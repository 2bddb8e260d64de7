/*
 * Rejects one pending member of a club the same way the approval listener does, but sends
 * auditStatus "2" to the same member review endpoint.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

/**
 * 审核不通过
 * */
class AuditRejectListener implements View.OnClickListener {
	
	final CommunityMemberAdapter adapter;
	final int position;

	AuditRejectListener(CommunityMemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		// The club id, requester and member list all come from the adapter, so the request
		// reflects the list as it is when the button is pressed.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("clubId", adapter.clubId);
		maps.put("applyUserId",
				adapter.members.get(position).getUserId());
		maps.put("auditStatus", "2");
		adapter.requester.sendRequest(Constants.COMMUNITY_MEMBER_REVIEW, maps, false, null,
				true, false);
	}

}

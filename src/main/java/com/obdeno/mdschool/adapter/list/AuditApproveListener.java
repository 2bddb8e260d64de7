/*
 * Approves one pending member of a club: clicking builds the request parameters from the adapter's
 * club id and the row's user id and sends auditStatus "1" through the adapter's shared requester.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

/**
 * 审核通过
 * */
class AuditApproveListener implements View.OnClickListener {
	
	final CommunityMemberAdapter adapter;
	final int position;

	AuditApproveListener(CommunityMemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		// The member is read at click time using the position captured when the row was bound.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("clubId", adapter.clubId);
		maps.put("applyUserId",
				adapter.members.get(position).getUserId());
		maps.put("auditStatus", "1");
		adapter.requester.sendRequest(Constants.COMMUNITY_MEMBER_REVIEW, maps,
				false, null, true, false);
	}

}

/*
 * Handles the confirm callback of the member removal dialog for the row held by the wrapped
 * MemberRemoveClickListener.
 */
package com.obdeno.mdschool.adapter.list;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.dialog.RemoveMemberDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 确定从社区移除成员
 * */
class RemoveConfirmListener implements RemoveMemberDialog.OnRemoveMemberListener {

	final MemberRemoveClickListener listener;

	RemoveConfirmListener(MemberRemoveClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRemoveConfirmed(String action) {
		// Only the action "remove_community_member_ok" sends a request; any other action does
		// nothing. The request reuses the review endpoint with auditStatus "3".
		if (action.equals("remove_community_member_ok")) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("clubId", listener.adapter.clubId);
			map1.put("applyUserId",
					listener.adapter.members.get(listener.position)
							.getUserId());
			map1.put("auditStatus", "3");
			listener.adapter.requester.sendRequest(Constants.COMMUNITY_MEMBER_REVIEW, map1,
					false, null, true, false);
		}

	}

}

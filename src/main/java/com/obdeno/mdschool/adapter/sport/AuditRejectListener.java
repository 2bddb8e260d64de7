/*
 * Handles a click on a member row's reject button. It posts the activity id, the applicant's user
 * id at the captured position, and audit status "2" to the member-audit endpoint, and the reply
 * goes to the adapter's handler.
 */
package com.obdeno.mdschool.adapter.sport;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;

class AuditRejectListener implements View.OnClickListener {
	final int position;
	final AuditMemberAdapter adapter;

	AuditRejectListener(final AuditMemberAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
        HttpRequester sender = new HttpRequester(adapter.context, adapter.handler);
        HashMap param = new HashMap<String, String>();
        param.put("actId", adapter.actId);
        param.put("applyUserId", adapter.members.get(position).getUserId());
        // "2" marks rejection; the approve listener sends "1" for the same request.
        param.put("auditStatus", "2");
        sender.sendRequest(Constants.AUDITACTIVITYMEMBER, param, false, QueryActivityMemberAuditStatus.class, true, false);
	}
}

/*
 * Closes the stored dialog, then sends a delete-comment request through the activity's requester
 * with the id of the comment at position minus one and comment type "2".
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;


import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

class SubDeleteConfirmListener implements View.OnClickListener {

	final SubCommentLongClickListener owner;

	final int position;

	SubDeleteConfirmListener(SubCommentLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		this.owner.activity.confirmDialog.dismissDialog();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("commId", this.owner.activity.comments.get(position - 1).getCommId());
		params.put("commType", "2");
		this.owner.activity.requester.sendRequest(
				Constants.DELETECOMMENT, params, false,
				null, true, false);
	}

}

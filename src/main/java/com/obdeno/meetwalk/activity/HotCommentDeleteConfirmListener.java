/*
 * Confirm button of the delete-comment dialog: it closes the dialog, then sends a DELETECOMMENT
 * request carrying the id of the long-pressed comment.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

/**
 * HotCommentActivity确认删除评论
 */
class HotCommentDeleteConfirmListener implements View.OnClickListener{  
	final HotCommentItemLongClickListener parent;
	/**
	 * List row as passed to the long-click handler, which is one-based relative to commentList.
	 */
	final int position;
	
	HotCommentDeleteConfirmListener(HotCommentItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.dialog.dismissDialog();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// position - 1 turns the row into a commentList index; for example, row 3 sends the id of
		// commentList.get(2).
		params.put("commId", parent.activity.commentList
		        .get(position - 1)
		        .getCommId());
		params.put("commType", "8");
		parent.activity.requester.sendRequest(
		        Constants.DELETECOMMENT, params, false, null,
		        true, false);
	}
}

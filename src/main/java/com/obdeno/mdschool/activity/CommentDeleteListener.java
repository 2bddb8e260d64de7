/*
 * Confirms deletion of one comment: it closes the dialog, then sends a delete request for the
 * comment at the stored position through the activity's requester.
 */
package com.obdeno.mdschool.activity;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

class CommentDeleteListener implements View.OnClickListener{
	
	final CommentItemLongClickListener owner;
	/**
	 * Adapter position, not a list index. Position 1 maps to index 0 of the activity's comments
	 * list.
	 */
	final int position;
	
	CommentDeleteListener(CommentItemLongClickListener o,int pos)
	{
		owner=o;
		position=pos;
	}

	@Override
	public void onClick(View v) {
		owner.activity.dialog.dismissDialog();

		HashMap<String, Object> map = new HashMap<String, Object>();
		// The `- 1` offset matches the range check in the long-click listener, which only lets
		// positions 1 to comments.size() through.
		map.put("commId",
				owner.activity.comments.get(position - 1)
						.getCommId());
		// The comment type is sent as the fixed string "1000" with every delete request.
		map.put("commType", "1000");
		owner.activity.requester.sendRequest(Constants.DELETECOMMENT, map, false,
				null, true, false);
	}

}

/*
 * Closes the delete-comment confirmation dialog without deleting anything, reaching the dialog
 * through the long-click listener that created it.
 */
package com.obdeno.mdschool.activity;

import android.view.View;

class CommentDeleteCancelListener implements View.OnClickListener{
	
	final CommentItemLongClickListener owner;
	
	CommentDeleteCancelListener(CommentItemLongClickListener o)
	{
		owner=o;
	}

	@Override
	public void onClick(View v) {
		owner.activity.dialog.dismissDialog();
	}

}

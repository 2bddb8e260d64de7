/*
 * Cancel button of the delete-comment confirmation built by HotCommentItemLongClickListener; it
 * only dismisses the dialog stored on HotCommentActivity and leaves the comment list untouched.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * HotCommentActivity取消删除对话框
 */
class HotCommentDeleteCancelListener implements View.OnClickListener{  
	final HotCommentItemLongClickListener parent;
	HotCommentDeleteCancelListener(HotCommentItemLongClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.activity.dialog.dismissDialog();
		
	}
}

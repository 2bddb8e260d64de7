/*
 * Closes the delete-confirmation dialog and deletes nothing.
 */
package com.obdeno.mdschool.activity.mood;

import android.view.View;

/**
 * 取消删除评论
 */
class DeleteCancelListener implements View.OnClickListener {

    final CommentLongClickListener parent;
    DeleteCancelListener(CommentLongClickListener parent){
        this.parent=parent;
    }
    @Override
    public void onClick(View v) {
        // The dialog is reached through the long-click listener's activity, where
        // CommentLongClickListener stored it.
        parent.activity.loadingDialog.dismissDialog();
    }
}

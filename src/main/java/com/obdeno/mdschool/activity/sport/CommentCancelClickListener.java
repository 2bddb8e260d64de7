/*
 * Cancel handler for the delete-comment confirm dialog built by CommentItemLongClickListener. It
 * only dismisses the activity's confirmDialog and leaves the comment list unchanged.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

class CommentCancelClickListener implements View.OnClickListener {

    final CommentItemLongClickListener outer;

    CommentCancelClickListener(CommentItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.confirmDialog.dismissDialog();
    }
}

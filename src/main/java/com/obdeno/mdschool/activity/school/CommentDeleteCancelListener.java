/*
 * Closes the delete-confirmation dialog on the owning listener's activity and sends no request.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

class CommentDeleteCancelListener implements View.OnClickListener {
    final CommentLongClickListener outer;

    CommentDeleteCancelListener(CommentLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.loadingDialog.dismissDialog();
    }
}

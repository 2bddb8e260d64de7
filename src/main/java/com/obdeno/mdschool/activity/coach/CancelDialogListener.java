/*
 * Closes the delete-confirmation dialog that CommentLongClickListener stored on CoachActivity,
 * reaching it through that listener's activity reference, and sends no request.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;

/**
 *@description  取消对话框监听
 */
class CancelDialogListener implements View.OnClickListener {
    final CommentLongClickListener outerListener;

    CancelDialogListener(CommentLongClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onClick(View view) {
        outerListener.activity.dialog.dismissDialog();
    }
}

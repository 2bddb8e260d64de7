/*
 * On a long press over the user's own comment, builds a delete confirmation dialog and stores it
 * on CoachActivity, where CommentDeleteListener and CancelDialogListener later dismiss it.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

/**
 *@description 评论子项长点击监听
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final CoachActivity activity;

    CommentLongClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of comment indexes, and anything outside 1 to comments.size() is
        // ignored. true is still returned, so the press is consumed.
        if (position < 1 || position > activity.comments.size()) {
            return true;
        }
        if (((Comment) activity.comments.get(position - 1)).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
            activity.dialog = new ConfirmOrCancelDialog(activity, "是否删除该评论", new CommentDeleteListener(this, position), new CancelDialogListener(this));
        }
        return true;
    }
}

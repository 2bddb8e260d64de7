/*
 * Handles long presses on the comment list. When the pressed comment was created by the logged-in
 * user, it stores a confirm-or-cancel dialog on the activity; its buttons either delete the
 * comment or just close the dialog.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConversationDetailActivity activity;

    CommentLongClickListener(ConversationDetailActivity inner) {

        this.activity = inner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Same position-minus-one mapping as item clicks; rows outside the comment list are
        // ignored.
        if (position < 1 || position > activity.comments.size()) {
            return true;
        }
        // Only the author of a comment gets the delete dialog, and other rows consume the long
        // press without effect.
        if (activity.comments.get(position - 1).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {

            activity.loadingDialog = new ConfirmOrCancelDialog(activity, "是否删除该评论", new CommentDeleteConfirmListener(this, position),
                    new CommentDeleteCancelListener(this));

        }
        // Returning true marks the long press as handled on every path, including the ignored
        // rows.
        return true;

    }


}

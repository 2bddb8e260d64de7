/*
 * Lets the logged-in user delete their own comment by long-pressing it. A confirm-or-cancel dialog
 * is built and stored in activity.loadingDialog, where DeleteCommentConfirmListener and
 * DeleteCancelListener later find it to dismiss it.
 */
package com.obdeno.mdschool.activity.mood;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

/**
 * 长按事件 删除评论
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final MoodDetailActivity activity;
    CommentLongClickListener(MoodDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Rows are one ahead of comments, so row 0 and rows past the last comment match none; true
        // still consumes the press.
        if (position < 1 || position > activity.comments.size()) {
            return true;
        }
        // 删除
        if (activity.comments.get(position - 1).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
            // Comments by other users get no dialog; the row position is passed on so the confirm
            // step deletes the same comment.
            activity.loadingDialog = new ConfirmOrCancelDialog(activity, "是否删除该评论",
                    new DeleteCommentConfirmListener(this,position), new DeleteCancelListener(this));
        }
        return true;
    }
}

/*
 * Long-press handler for the comment list. When the pressed comment belongs to the logged-in user,
 * it builds a ConfirmOrCancelDialog asking whether to delete it, wired to
 * CommentDeleteClickListener and CommentCancelClickListener. The dialog is stored in the
 * activity's confirmDialog, where both of those listeners reach it to dismiss it.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final SportDetail2Activity activity;

    CommentItemLongClickListener(SportDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 1 to comments.size() are ignored; position 1 maps to comments index 0.
        if (position < 1 || position > activity.comments.size()) {
            return true;
        }
        if (activity.comments.get(position - 1).getCreateUser()
                .equals(AppContext.UserSession.getLoginEntity().getUserId())) {
            activity.confirmDialog = new ConfirmOrCancelDialog(activity, "是否删除该评论",
                    new CommentDeleteClickListener(this, position),
                    new CommentCancelClickListener(this));
        }
        // Returns true in every case, so the long press is consumed and no ordinary item click
        // follows it.
        return true;
    }
}

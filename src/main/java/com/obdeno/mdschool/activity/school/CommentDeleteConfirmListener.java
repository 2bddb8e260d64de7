/*
 * Confirms deletion of a comment. It first dismisses the dialog, then posts the comment's id with
 * comment type 9 to the delete-comment endpoint through the activity's request manager.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

//删除该评论
class CommentDeleteConfirmListener implements View.OnClickListener {
    final CommentLongClickListener outer;
    final int position;

    CommentDeleteConfirmListener(CommentLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        outer.activity.loadingDialog.dismissDialog();
        Map<String, String> body = new HashMap<>();
        // The list position is one ahead of the comments index, so position 1 maps to the first
        // comment.
        body.put("commId", outer.activity.comments.get(position - 1).getCommId());
        body.put("commType", "9");
        outer.activity.requestManager.sendRequest(Constants.DELETECOMMENT, body, false, null, true, false);
    }
}

/*
 * Confirms a comment deletion: it closes the dialog stored on CoachActivity, then sends
 * DELETECOMMENT for the comment at the long-pressed position with comment type 7.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;

import java.util.HashMap;

/**
 *@description  评论删除监听
 */
class CommentDeleteListener implements View.OnClickListener {
    final CommentLongClickListener outerListener;
    final int position;

    CommentDeleteListener(CommentLongClickListener outerListener, int position) {
        this.outerListener = outerListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outerListener.activity.dialog.dismissDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // List positions run one ahead of comment indexes, so position 1 deletes comments.get(0);
        // CommentLongClickListener has already checked the range.
        params.put("commId", ((Comment) outerListener.activity.comments.get(position - 1)).getCommId());
        params.put("commType", "7");// 评论类型
        outerListener.activity.requester.sendRequest(Constants.DELETECOMMENT, params, false, null, true, false);
    }
}

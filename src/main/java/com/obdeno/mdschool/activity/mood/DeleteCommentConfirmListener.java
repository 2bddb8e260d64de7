/*
 * On confirmation, closes the dialog and sends a delete request for the long-pressed comment
 * through the detail activity's shared requester, under request code Constants.DELETECOMMENT.
 */
package com.obdeno.mdschool.activity.mood;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

/**
 * 删除评论确认事件
 */
class DeleteCommentConfirmListener implements View.OnClickListener {

    final CommentLongClickListener parent;
    final int position;

    DeleteCommentConfirmListener(CommentLongClickListener parent, int position) {
        this.parent =parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadingDialog.dismissDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // position was captured at long press and is one ahead of its comment, so row 3 deletes
        // comments.get(2); the list must be unchanged since the press for the same comment to be
        // hit.
        params.put("commId", parent.activity.comments.get(position - 1).getCommId());// 评论ID
        params.put("commType", "1000");// 评论类型，1000：动态
        parent.activity.requester.sendRequest(Constants.DELETECOMMENT, params, false, null, true, false);
    }
}

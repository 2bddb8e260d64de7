/*
 * Tapping a comment opens CreateCommentActivity with request code 319. It passes "回复 <nickname>:"
 * as the "str" extra, the comment id, and type 319, and it also records that id as fkId on
 * HotCommentActivity.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.common.CreateCommentActivity;

/**
 * HotCommentActivity 评论列表点击：回复评论
 */
class HotCommentItemClickListener implements AdapterView.OnItemClickListener {
    final HotCommentActivity activity;

    HotCommentItemClickListener(HotCommentActivity aty) {
        activity = aty;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 - 1 maps the list row to a commentList index, so row 1 gives the first comment.
        Intent intent = new Intent(activity, CreateCommentActivity.class);
        intent.putExtra("str",
                "回复 "
                        + activity.commentList.get(arg2 - 1).getNickName() + ":");
        intent.putExtra("id", activity.commentList.get(arg2 - 1).getCommId());
        // The same comment id is also kept on the activity as fkId, next to the 319 request code
        // used for the result.
        activity.fkId = activity.commentList.get(arg2 - 1).getCommId();
        intent.putExtra("type", 319);
        activity.startActivityForResult(intent, 319);
    }
}

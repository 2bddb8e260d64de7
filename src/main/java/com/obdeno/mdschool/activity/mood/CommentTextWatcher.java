/*
 * Shows a toast whenever the comment box holds 100 or more characters, checking after every text
 * change.
 */
package com.obdeno.mdschool.activity.mood;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

/**
 * 评论字数提醒监听器
 */
class CommentTextWatcher implements TextWatcher {

    final MoodDetailActivity activity;

    CommentTextWatcher(MoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full field text is read from activity.commentEdit, not s; each change at or above
        // 100 characters shows the toast again, so typing a 100th and then a 101st character shows
        // it twice.
        String content = activity.commentEdit.getText().toString();
        if (content.length() >= 100) {
            ToastHelper.getInstance(activity).show("亲，评论最多可以输入100个字哦~");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

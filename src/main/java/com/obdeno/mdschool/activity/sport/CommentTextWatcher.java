/*
 * Watches the comment input of SportDetail2Activity. On each change it sets the send button to the
 * group-chat label when the input is empty and to the send label otherwise, and it warns once the
 * text exceeds 100 characters.
 */
package com.obdeno.mdschool.activity.sport;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

class CommentTextWatcher implements TextWatcher {

    final SportDetail2Activity activity;

    CommentTextWatcher(SportDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.commentEdit.getText().toString().equals("")) {
            activity.sendButton.setText("群聊");
        } else {
            activity.sendButton.setText("发送");
        }

        // The toast only warns and does not cut the text. It fires again on every change while the
        // length stays above 100, so typing a 101st and then a 102nd character gives two toasts.
        if (activity.commentEdit.getText().toString().length() > 100) {
            ToastHelper.getInstance(activity).show("亲，评论最多可以输入100个字哦~");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}

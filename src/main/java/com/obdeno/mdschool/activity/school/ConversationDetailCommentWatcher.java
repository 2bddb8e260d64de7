/*
 * Watches the comment input on the conversation detail screen and shows a toast about the
 * 100-character limit whenever the text length is 100 or more; the before and after callbacks do
 * nothing.
 */
package com.obdeno.mdschool.activity.school;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

class ConversationDetailCommentWatcher implements TextWatcher {
    final ConversationDetailActivity activity;
    ConversationDetailCommentWatcher(ConversationDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        // This runs on every change, so each edit made while the text is at or above 100
        // characters shows the toast again.
        if (cs.toString().length() >= 100) {
            ToastHelper
                    .getInstance(
                            activity )
                    .show(
                            "亲，评论最多可以输入100个字哦~");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

}

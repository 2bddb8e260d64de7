/*
 * Shows a toast whenever the CoachActivity comment box holds 100 or more characters, checking on
 * every text change.
 */
package com.obdeno.mdschool.activity.coach;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

/**
 *@description  评论文字监听
 */
class CommentTextWatcher implements TextWatcher {
    final CoachActivity activity;

    CommentTextWatcher(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Reads the box itself rather than the callback's text, and repeats the toast on each
        // change while the length stays at 100 or more.
        if (activity.commentEdit.getText().toString().length() >= 100) {
            ToastHelper.getInstance(activity).show("亲，评论最多可以输入100个字哦~");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}

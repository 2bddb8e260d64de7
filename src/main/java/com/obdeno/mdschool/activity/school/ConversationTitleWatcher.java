/*
 * Shows a toast about the 20-character title limit when the title text is exactly 20 characters
 * long; the before and after callbacks are empty.
 */
package com.obdeno.mdschool.activity.school;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

class ConversationTitleWatcher implements TextWatcher {
    final ConversationCreateActivity activity;
    ConversationTitleWatcher(ConversationCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        // This is an exact match, so a paste that jumps from 15 to 25 characters shows no toast,
        // unlike the comment watcher's >= 100 test.
        if (cs.toString().length() == 20) {
            ToastHelper.getInstance(activity).show("标题最多输入20个字哦~");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

}

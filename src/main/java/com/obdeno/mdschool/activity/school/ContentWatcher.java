/*
 * Rewrites the counter on every change of the topic text.
 */
package com.obdeno.mdschool.activity.school;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 2000 characters of the topic text are used.
 */
class ContentWatcher implements TextWatcher {
    final ConversationCreateActivity activity;
    ContentWatcher(ConversationCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so 12 characters show as "12/2000"; the counter only
        // reports the length.
        activity.numTip.setText(s.length() + "/2000");
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}

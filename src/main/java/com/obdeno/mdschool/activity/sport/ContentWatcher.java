/*
 * Rewrites the counter on every change of the description text.
 */
package com.obdeno.mdschool.activity.sport;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 70 characters of the photo description are used.
 */
class ContentWatcher implements TextWatcher {

    final ReleaseImageActivity activity;

    ContentWatcher(ReleaseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so 5 characters show as "5/70"; the counter only reports
        // the length.
        activity.numText.setText(s.length() + "/70");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

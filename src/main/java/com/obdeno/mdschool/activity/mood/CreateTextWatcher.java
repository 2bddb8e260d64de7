/*
 * Keeps the activity's character counter in step with an edit field by rewriting it as the current
 * length over a fixed limit after each change.
 */
package com.obdeno.mdschool.activity.mood;

import android.text.Editable;
import android.text.TextWatcher;

class CreateTextWatcher implements TextWatcher {
    final MoodCreateActivity activity;
    final int                limit;

    CreateTextWatcher(MoodCreateActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With 37 characters and a limit of 140 the counter reads "37/140"; the limit is only
        // shown here, not enforced.
        activity.setCountText(s.toString().length() + "/" + limit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

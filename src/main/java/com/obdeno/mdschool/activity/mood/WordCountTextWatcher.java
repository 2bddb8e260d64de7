/*
 * Shows a "typed/max" counter on the report screen as the text changes, e.g. 37 characters with
 * maxLength 200 give "37/200"; maxLength is only displayed here and does not stop input.
 */
package com.obdeno.mdschool.activity.mood;

import android.text.Editable;
import android.text.TextWatcher;

/***
 * 字数计算监听器
 */
class WordCountTextWatcher implements TextWatcher {

    final MoodReportActivity activity;
    final  int maxLength;
    WordCountTextWatcher(MoodReportActivity activity, int maxLength){
        this.activity = activity;
        this.maxLength = maxLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the text after the change, so the count includes the newest characters.
        activity.setCountText(s.toString().length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}

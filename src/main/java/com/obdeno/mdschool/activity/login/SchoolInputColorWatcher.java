/*
 * Colors inviteCodeEdit's text by whether the watched text is empty: dark grey once anything is
 * typed, light grey when it is empty.
 */
package com.obdeno.mdschool.activity.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SchoolInputColorWatcher implements TextWatcher {

    final SelectSchoolActivity activity;

    SchoolInputColorWatcher(SelectSchoolActivity selectSchoolActivity) {
        this.activity= selectSchoolActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The check uses the new sequence passed in, so deleting the last character switches
        // straight back to the light color.
        if (sequence.toString().length() > 0) {
            activity.inviteCodeEdit.setTextColor(Color.parseColor("#323232"));
        } else {
            activity.inviteCodeEdit.setTextColor(Color.parseColor("#b5b5b5"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

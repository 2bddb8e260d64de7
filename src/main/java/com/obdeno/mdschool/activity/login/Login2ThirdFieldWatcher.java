/*
 * Shows accountPasswordDelete while accountPasswordEdit has text and hides it when empty, setting
 * the activity as its click listener each time it is shown.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Login2ThirdFieldWatcher implements TextWatcher {
    final Login2NewActivity activity;

    Login2ThirdFieldWatcher(Login2NewActivity login2NewActivity) {
        this.activity= login2NewActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (activity.accountPasswordEdit.length() > 0) {
            activity.accountPasswordDelete.setVisibility(View.VISIBLE);
            activity.accountPasswordDelete.setOnClickListener(activity);
            return;
        }
        // The length is read from the field, not the sequence argument; onTextChanged runs after
        // the change, so both hold the new text.
        activity.accountPasswordDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

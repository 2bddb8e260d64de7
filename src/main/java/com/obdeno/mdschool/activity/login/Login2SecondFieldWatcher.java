/*
 * Shows accountNameDelete while accountNameEdit has text and hides it when empty, setting the
 * activity as its click listener each time it is shown.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Login2SecondFieldWatcher implements TextWatcher {
    final Login2NewActivity activity;

    Login2SecondFieldWatcher(Login2NewActivity login2NewActivity) {
        this.activity= login2NewActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (activity.accountNameEdit.length() > 0) {
            activity.accountNameDelete.setVisibility(View.VISIBLE);
            // The activity itself is the click handler, which this call requires to implement
            // View.OnClickListener.
            activity.accountNameDelete.setOnClickListener(activity);
            return;
        }
        activity.accountNameDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

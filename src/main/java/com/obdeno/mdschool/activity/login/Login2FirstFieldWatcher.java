/*
 * Shows nameDelete while phoneEdit has text and hides it when empty, setting the activity as its
 * click listener each time it is shown.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Login2FirstFieldWatcher implements TextWatcher {
    final Login2NewActivity activity;

    Login2FirstFieldWatcher(Login2NewActivity login2NewActivity) {
        this.activity= login2NewActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (activity.phoneEdit.length() > 0) {
            activity.nameDelete.setVisibility(View.VISIBLE);
            activity.nameDelete.setOnClickListener(activity);
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift when it hides.
        activity.nameDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

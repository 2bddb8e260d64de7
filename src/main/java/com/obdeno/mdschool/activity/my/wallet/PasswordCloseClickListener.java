/*
 * Close button for the password screen. It hides the soft keyboard first and then finishes the
 * activity, so the keyboard is not left open.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

class PasswordCloseClickListener implements View.OnClickListener {

    final SettingPwdActivity activity;

    PasswordCloseClickListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideSoftInputFromWindow();
        this.activity.finish();
    }
}

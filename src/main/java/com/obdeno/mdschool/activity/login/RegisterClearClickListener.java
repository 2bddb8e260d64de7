/*
 * On click, clears verifyCodeEdt and refreshes verifyCodeView, the same reset
 * NewLoginClearClickListener performs for NewLoginActivity.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

class RegisterClearClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClearClickListener(RegisterActivity registerActivity) {
        this.activity= registerActivity;
    }

    public void onClick(View view) {
        activity.verifyCodeEdt.setText("");
        activity.verifyCodeView.refreshCode();
    }
}

/*
 * On click, empties verifyCodeEdit and asks verifyCodeView for a new code, so old input is not
 * left beside a fresh code.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

class NewLoginClearClickListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginClearClickListener(NewLoginActivity newLoginActivity) {
        this.activity= newLoginActivity;
    }

    public void onClick(View view) {
        activity.verifyCodeEdit.setText("");
        activity.verifyCodeView.refreshCode();
    }
}

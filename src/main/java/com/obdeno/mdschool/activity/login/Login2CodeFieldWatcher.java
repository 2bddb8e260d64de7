/*
 * Watches the code field on Login2NewActivity: it shows a clear button while the field has text
 * and switches loginBtn between requesting a code and logging in, depending on whether exactly six
 * characters were entered.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Login2CodeFieldWatcher implements TextWatcher {
    final Login2NewActivity activity;

    Login2CodeFieldWatcher(Login2NewActivity login2NewActivity) {
        this.activity= login2NewActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (activity.phonePasswordEdit.length() > 0) {
            activity.passwordDelete.setVisibility(View.VISIBLE);
            activity.passwordDelete.setOnClickListener(activity);
        } else {
            activity.passwordDelete.setVisibility(View.INVISIBLE);
        }
        // For example, five characters keep loginMode 1, and a sixth switches to mode 2 and makes
        // the button clickable as a login button.
        if (activity.phonePasswordEdit.length() == 6) {
            activity.loginMode = 2;
            activity.loginBtn.setClickable(true);
            activity.loginBtn.setText("登 录");
        } else {
            // While a countdown timer exists, the label is not reset, so the button keeps showing
            // the remaining seconds.
            if (activity.countdownTimer == null) {
                activity.loginBtn.setText("获取验证码");
            }
            if (activity.phonePasswordEdit.length() == 0 && activity.countdownTimer == null) {
                activity.loginBtn.setText("获取验证码");
            }
            activity.loginMode = 1;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

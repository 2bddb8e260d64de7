/*
 * Gives focus and pressed state to the password edit field when its attached view is tapped. It
 * then opens the soft keyboard for that field, so typing goes into it.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

class PasswordFocusClickListener implements View.OnClickListener {

    final SettingPwdActivity activity;

    PasswordFocusClickListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置输入框焦点，弹出键盘
        this.activity.pwdEdit.setFocusable(true);
        this.activity.pwdEdit.setPressed(true);
        // 打开小键盘
        this.activity.showSoftInputFromWindow(this.activity.pwdEdit);
    }
}

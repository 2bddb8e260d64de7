/*
 * Mirrors the length of the password field into six digit boxes. On every change, all boxes are
 * cleared, and then each box up to the current length shows a dot. Only onTextChanged does work;
 * the two other watcher callbacks are empty.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

    final SettingPwdActivity activity;

    PasswordTextWatcher(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 统计密码输入框输入字符数，动态改变六位密码框内容
        String text = s.toString();
        // Clearing all six boxes first handles deletion: after a backspace, the boxes past the new
        // length stay blank.
        this.activity.digit1View.setText("");
        this.activity.digit2View.setText("");
        this.activity.digit3View.setText("");
        this.activity.digit4View.setText("");
        this.activity.digit5View.setText("");
        this.activity.digit6View.setText("");
        // Example: four characters fill boxes 1 to 4 and leave 5 and 6 blank. A seventh or later
        // character matches no case and adds nothing.
        for (int i = 0; i < text.length(); i++) {
            switch (i) {
                case 0:
                    this.activity.digit1View.setText("●");
                    break;
                case 1:
                    this.activity.digit2View.setText("●");
                    break;
                case 2:
                    this.activity.digit3View.setText("●");
                    break;
                case 3:
                    this.activity.digit4View.setText("●");
                    break;
                case 4:
                    this.activity.digit5View.setText("●");
                    break;
                case 5:
                    this.activity.digit6View.setText("●");
                    break;
            }
        }
    }
}

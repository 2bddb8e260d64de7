/*
 * Runs payment password entry in two passes on one field. The first valid pass stores six
 * characters in pwdText, switches the button to 完成 and asks for the password again. The second
 * pass sends BIND_PAYPSW with flag "1" and the password if both entries match. Otherwise, it
 * resets to the first pass and shows a mismatch toast.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class SettingPwdClickListener implements View.OnClickListener {

    final SettingPwdActivity activity;

    SettingPwdClickListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int length = this.activity.pwdEdit.getText().length();
        // Any length other than 6 is rejected before the button label is read, in either pass.
        if (length != 6) {
            ToastHelper.getInstance(this.activity).show("请输入6位数字密码~");
        } else if (this.activity.nextButton.getText().equals("下一步")) {
            // pwdText keeps the first entry across the field reset below, so the second pass has
            // something to compare against.
            this.activity.pwdText = this.activity.pwdEdit.getText().toString();
            this.activity.nextButton.setText("完成");
            this.activity.pwdEdit.setText("");
            this.activity.digit0View.setText("请再次输入6位支付密码");
        } else if (this.activity.nextButton.getText().equals("完成")) {
            if (this.activity.pwdEdit.getText().toString().equals(this.activity.pwdText)) {
                Map<String, String> paraMap = new HashMap<String, String>();
                paraMap.put("isPayPswUsed", "1");
                paraMap.put("payPsw", this.activity.pwdText);
                this.activity.requestHelper.sendRequest(Constants.BIND_PAYPSW, paraMap,
                        false, null, true, false);
            } else {
                // Dropping the stored first entry forces both entries to be typed again after a
                // mismatch.
                this.activity.pwdText = "";
                this.activity.nextButton.setText("下一步");
                this.activity.digit0View.setText("请输入6位支付密码");
                this.activity.pwdEdit.setText("");
                ToastHelper.getInstance(this.activity).show("两次输入不一致，请重新输入~");
            }
        }
    }
}

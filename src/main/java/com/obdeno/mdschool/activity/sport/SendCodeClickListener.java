/*
 * Send-code handler for SportTelVerificationActivity. It reads the phone number into telNumber.
 * Only while the button shows "发送验证" does it check that the number has 11 characters and send a
 * SENDMESSAGE request with mobileNumber and flag "1". During a countdown the button text differs,
 * so clicks send nothing.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SendCodeClickListener implements View.OnClickListener {

    final SportTelVerificationActivity activity;

    SendCodeClickListener(SportTelVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // telNumber is stored on every click, even when nothing is sent, and
        // SubmitCodeClickListener later submits this stored value with the code.
        activity.telNumber = activity.telText.getText().toString();
        Pattern p = Pattern.compile("^((14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,1,5-9]))\\d{8}$");
        Matcher m = p.matcher(activity.telNumber);
        if (activity.send.getText().toString().equals("发送验证")) {
            // Only emptiness and length are checked here; a 10-character entry is rejected, but
            // any 11 characters pass.
            if (StringUtil.isEmpty(activity.telNumber) || activity.telNumber.length() != 11) {
                ToastHelper.getInstance(activity).show(activity.getResources().getString(R.string.inputTel));
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobileNumber", activity.telNumber);
            params.put("flag", "1");
            activity.dataRequester.sendRequest(Constants.SENDMESSAGE, params, false, null, true, false);
        }
    }
}

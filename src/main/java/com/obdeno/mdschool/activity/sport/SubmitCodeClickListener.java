/*
 * Submits the verification code by sending a CHECKVAILCODE request. It uses the telNumber stored
 * by SendCodeClickListener and the current text of yzmText, with no local checks.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

class SubmitCodeClickListener implements View.OnClickListener {

    final SportTelVerificationActivity activity;

    SubmitCodeClickListener(SportTelVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Map<String, String> params4 = new HashMap<String, String>();
        params4.put("mobile", activity.telNumber);
        params4.put("vailCode", activity.yzmText.getText().toString());
        activity.dataRequester.sendRequest(Constants.CHECKVAILCODE, params4, false, null,
                true, false);
    }

}

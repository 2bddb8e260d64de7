/*
 * On click, sends a QUERYHOTORGCODES request with no parameters through the activity's existing
 * requester and decodes the reply as HotOrgCodes.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;

import java.util.HashMap;

class HotOrgRequestClickListener implements View.OnClickListener {

    final SelectSchoolActivity activity;

    HotOrgRequestClickListener(SelectSchoolActivity selectSchoolActivity) {
        this.activity= selectSchoolActivity;
    }

    public void onClick(View view) {
        activity.requester.sendRequest(Constants.QUERYHOTORGCODES, new HashMap<String, String>(), false, HotOrgCodes.class, true, false);
    }
}

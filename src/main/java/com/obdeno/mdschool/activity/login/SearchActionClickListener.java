/*
 * A single button both cancels and searches: its label, set by SearchTextWatcher, decides whether
 * a click closes SelectSchoolByStrActivity or sends the typed text as orgName in a
 * QUERYHOTORGCODESBYNAME request.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;
import java.util.Map;

class SearchActionClickListener implements View.OnClickListener {

    final SelectSchoolByStrActivity activity;

    SearchActionClickListener(SelectSchoolByStrActivity selectSchoolByStrActivity) {
        this.activity= selectSchoolByStrActivity;
    }

    public void onClick(View view) {
        if (activity.searchButton.getText().equals("取消")) {
            activity.finish();
            return;
        }
        // A new HttpRequester, bound to bHandler and the activity, replaces the activity's
        // requester on each search.
        activity.requester = new HttpRequester(activity, activity.bHandler, activity);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orgName", activity.searchEdit.getText().toString());
        activity.requester.sendRequest(Constants.QUERYHOTORGCODESBYNAME, hashMap, false, HotOrgCodes.class, true, false);
    }
}

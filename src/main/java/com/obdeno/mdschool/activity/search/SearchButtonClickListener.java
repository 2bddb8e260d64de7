/*
 * Button handler for SelectOrgByStrActivity. It either closes the screen or sends a query by org
 * name, depending on the label that OrgSearchTextWatcher set.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;

class SearchButtonClickListener implements View.OnClickListener {
    final SelectOrgByStrActivity activity;

    SearchButtonClickListener(SelectOrgByStrActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.searchButton.getText().equals("取消")) {
            this.activity.finish();
            return;
        }
        // Each search builds a new HttpRequester with the activity's bHandler and stores it on the
        // activity. The activity's onPostHandle handles the QUERYHOTORGCODESBYNAME result as
        // HotOrgCodes.
        this.activity.httpRequest = new HttpRequester(this.activity, this.activity.bHandler, this.activity);
        HashMap<String, String> mapParams = new HashMap<>();
        // The field text is sent as orgName exactly as typed, with no trimming.
        mapParams.put("orgName", this.activity.searchEdit.getText().toString());
        this.activity.httpRequest.sendRequest(Constants.QUERYHOTORGCODESBYNAME, mapParams, false, HotOrgCodes.class, true, false);
    }
}

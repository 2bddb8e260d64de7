/*
 * Click handler on OrgCodeCreateActivity that opens SelectOrgActivity with a plain intent carrying
 * no extras.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.view.View;

class OrgCodeCreateClickListener implements View.OnClickListener {
    final OrgCodeCreateActivity activity;

    OrgCodeCreateClickListener(OrgCodeCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SelectOrgActivity.class));
    }
}

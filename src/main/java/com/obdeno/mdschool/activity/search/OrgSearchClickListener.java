/*
 * Click handler on SelectOrgActivity that opens the name-search screen, SelectOrgByStrActivity,
 * with no extras.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.view.View;

class OrgSearchClickListener implements View.OnClickListener {
    final SelectOrgActivity activity;

    OrgSearchClickListener(SelectOrgActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SelectOrgByStrActivity.class));
    }
}

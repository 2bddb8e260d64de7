/*
 * Tapping an org in SelectOrgActivity opens AuthenticationSystemActivity with the tapped entry of
 * orgs.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class OrgItemClickListener implements AdapterView.OnItemClickListener {
    final SelectOrgActivity activity;

    OrgItemClickListener(SelectOrgActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, AuthenticationSystemActivity.class);
        // The entry is passed as a Serializable extra under "HotOrgCodes", so its runtime type
        // must implement Serializable or the cast throws.
        intent.putExtra("HotOrgCodes", (Serializable) this.activity.orgs.get(position));
        this.activity.startActivity(intent);
    }
}

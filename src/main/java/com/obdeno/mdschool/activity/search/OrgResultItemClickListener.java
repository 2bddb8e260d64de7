/*
 * Does the same hand-off as the SelectOrgActivity list, but for search results in
 * SelectOrgByStrActivity: the tapped entry of orgs goes to AuthenticationSystemActivity.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class OrgResultItemClickListener implements AdapterView.OnItemClickListener {
    final SelectOrgByStrActivity activity;

    OrgResultItemClickListener(SelectOrgByStrActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, AuthenticationSystemActivity.class);
        // Position indexes orgs directly, which matches OrgAdapter, whose getItem reads orgs at
        // the same position.
        intent.putExtra("HotOrgCodes", (Serializable) this.activity.orgs.get(position));
        this.activity.startActivity(intent);
    }
}

package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SelectSchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSchoolActivity activity;

    SelectSchoolItemClickListener(SelectSchoolActivity selectSchoolActivity) {
        activity= selectSchoolActivity;
    }

    /**
     * Position i indexes hotOrgs directly, so the list must show hotOrgs in the same order and
     * size.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(activity, AuthenticationSchoolActivity.class);
        intent.putExtra("HotOrgCodes", (Serializable) activity.hotOrgs.get(i));
        activity.startActivity(intent);
    }
}

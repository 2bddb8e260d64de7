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
     * The position indexes hotOrgs directly, so the list must show hotOrgs in the same order and
     * size.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AuthenticationSchoolActivity.class);
        intent.putExtra("HotOrgCodes", (Serializable) activity.hotOrgs.get(position));
        activity.startActivity(intent);
    }
}

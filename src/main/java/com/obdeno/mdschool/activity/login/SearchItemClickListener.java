package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SelectSchoolByStrActivity activity;

    SearchItemClickListener(SelectSchoolByStrActivity selectSchoolByStrActivity) {
        this.activity= selectSchoolByStrActivity;
    }

    /**
     * Position i indexes orgs, so the list must keep orgs' order. The chosen element is passed to
     * AuthenticationSchoolActivity.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(activity, AuthenticationSchoolActivity.class);
        intent.putExtra("HotOrgCodes", (Serializable) activity.orgs.get(i));
        activity.startActivity(intent);
    }
}

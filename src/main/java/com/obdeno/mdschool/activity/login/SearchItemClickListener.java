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
     * The position indexes orgs, so the list must keep orgs' order. The chosen element is passed to
     * AuthenticationSchoolActivity.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AuthenticationSchoolActivity.class);
        intent.putExtra("HotOrgCodes", (Serializable) activity.orgs.get(position));
        activity.startActivity(intent);
    }
}

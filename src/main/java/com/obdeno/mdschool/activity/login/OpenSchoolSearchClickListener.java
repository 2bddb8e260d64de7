/*
 * On click, opens SelectSchoolByStrActivity; SelectSchoolActivity is not finished here, so it
 * stays beneath it.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.view.View;

class OpenSchoolSearchClickListener implements View.OnClickListener {

    final SelectSchoolActivity activity;

    OpenSchoolSearchClickListener(SelectSchoolActivity selectSchoolActivity) {
        this.activity= selectSchoolActivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SelectSchoolByStrActivity.class));
    }
}

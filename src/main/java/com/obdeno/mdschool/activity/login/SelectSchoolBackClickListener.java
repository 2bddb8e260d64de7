/*
 * On click, passes control to SelectSchoolActivity's backToLogin instead of finishing here, so the
 * activity decides how to leave.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

class SelectSchoolBackClickListener implements View.OnClickListener {

    final SelectSchoolActivity activity;

    SelectSchoolBackClickListener(SelectSchoolActivity selectSchoolActivity) {
        this.activity= selectSchoolActivity;
    }

    public void onClick(View view) {
        activity.backToLogin();
    }
}

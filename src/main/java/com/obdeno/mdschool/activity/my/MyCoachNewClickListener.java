/*
 * Opens the coach index screen from MyCoachNewActivity. The intent carries no extras.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.coach.CoachIndexNewActivity;

/**
 * 跳转到教练首页
 */
class MyCoachNewClickListener implements View.OnClickListener {

    final MyCoachNewActivity activity;

    MyCoachNewClickListener(MyCoachNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CoachIndexNewActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Opens the personal page of a tapped coach in MyCoachActivity, keyed by that coach's user id.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * @description 教练列表点击，进入个人主页
 */
class MyCoachItemClickListener implements AdapterView.OnItemClickListener {

    final MyCoachActivity activity;

    MyCoachItemClickListener(MyCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        // position - 1 maps list position 1 to coaches index 0. A tap at position 0 would ask for
        // index -1.
        intent.putExtra("userId", activity.coaches.get(position - 1).getUserId());
        activity.startActivity(intent);
    }
}

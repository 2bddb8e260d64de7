/*
 * Opens ClubCreateAddressActivity from SportCreateNewActivity with the extra type set to "1". It
 * uses startActivity, not startActivityForResult, so no result returns to the caller through this
 * call.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubCreateAddressActivity;

/**
 * 创建活动地址点击事件
 */
class SportCreateAddressClickListener implements View.OnClickListener {

    final SportCreateNewActivity activity;

    SportCreateAddressClickListener(SportCreateNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ClubCreateAddressActivity.class);
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }
}

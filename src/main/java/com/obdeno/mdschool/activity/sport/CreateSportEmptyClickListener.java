/*
 * Click listener whose onClick does nothing, so a view given this listener takes clicks without
 * any action.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

/**
 * 空的点击事件
 */
class CreateSportEmptyClickListener implements View.OnClickListener {

    final CreateSportActivity activity;

    CreateSportEmptyClickListener(CreateSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {}
}

package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdeno.mdschool.activity.main.FindActivity;

/** The clickable part of an empty-list text ("go and browse ..."): opens the home screen. */
class ClickableSpanListener extends ClickableSpan {
    final BaseActivity activity;

    ClickableSpanListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, FindActivity.class));
    }
}

package com.obdeno.mdschool;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.meetwalk.model.QueryAdsList;

/** A tap on the splash ad stops the countdown, moves on and opens the ad's link on top. */
class AdClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;
    final QueryAdsList ads;

    AdClickListener(SplashScreenActivity activity, QueryAdsList ads) {
        this.activity = activity;
        this.ads = ads;
    }

    public void onClick(View v) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        activity.navigateNext();
        Intent intent = new Intent(activity, PrivateRules.class);
        intent.putExtra("type", 6);
        intent.putExtra("url", ads.getPicManagerList().get(0).getPicLinkUrl());
        activity.startActivity(intent);
    }
}

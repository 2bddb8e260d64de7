package com.obdeno.mdschool;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Once the splash ad is shown, counts down and moves on; without the ad it moves on at once. */
class AdImageListener extends SimpleImageLoadingListener {
    final SplashScreenActivity activity;

    AdImageListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.timeContainer.setVisibility(View.VISIBLE);
        activity.countDownTimer = activity.new SplashCountDownTimer(3000, 1000);
        activity.countDownTimer.start();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.navigateNext();
    }
}

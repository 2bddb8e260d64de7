/*
 * Share callback for ReleaseImageActivity. On completion, if the platform was Sina Weibo, it sets
 * that button's image and marks sinaChecked. It then posts a message with arg1 101 to the activity
 * through UIHandler. Cancel and error are ignored.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.obdeno.mdschool.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 分享回调
 */
class ReleaseImageShareListener implements PlatformActionListener {

    final ReleaseImageActivity activity;

    ReleaseImageShareListener(ReleaseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int arg1) {

    }

    @Override
    public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            activity.sinaButton.setImageResource(R.drawable.hot_fenxiang_sina_n);
            activity.sinaChecked = true;
        }
        Message msg = new Message();
        // Only arg1 is set, to 101; what and obj keep their defaults.
        msg.arg1 = 101;
        UIHandler.sendMessage(msg, activity);
    }

    /**
     * An error is ignored, so a failed share leaves sinaChecked and the button image as they were.
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {

    }
}

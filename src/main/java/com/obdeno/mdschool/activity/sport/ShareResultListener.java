/*
 * Turns each share outcome into a message with what 2 and posts it to ReleaseImageActivity through
 * UIHandler, so the activity handles all results in one callback. arg1 gives the outcome: 1 for
 * complete, 2 for error, 3 for cancel. arg2 carries the action, and obj holds the platform, or the
 * throwable on error.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {

    final ReleaseImageActivity activity;

    ShareResultListener(ReleaseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // 成功
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // 失败
        t.printStackTrace();
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = action;
        // Here obj is the Throwable, not the Platform, so a receiver must check arg1 before
        // casting obj.
        msg.obj = t;
        UIHandler.sendMessage(msg, activity);
        ShareSDK.logDemoEvent(4, platform);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // 取消
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }
}

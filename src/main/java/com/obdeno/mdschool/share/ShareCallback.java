/*
 * Receives share results for every platform that ShareHelper starts. It shows a toast on failure
 * or success, and on every outcome it dismisses and clears ShareHelper's shared loading dialog. It
 * reads ShareHelper.activity, so showShareDialog must run before any result arrives.
 */
package com.obdeno.mdschool.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;

/**
 * 分享结果回调
 */
final class ShareCallback implements PlatformActionListener {

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastHelper.getInstance(ShareHelper.activity).show("分享失败");
        // The null check covers a result that arrives after the dialog was already dismissed and
        // cleared.
        if (ShareHelper.dialog != null){
            ShareHelper.dialog.dismiss();
            ShareHelper.dialog = null;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ToastHelper.getInstance(ShareHelper.activity).show("分享成功");
        if (ShareHelper.dialog != null){
            ShareHelper.dialog.dismiss();
            ShareHelper.dialog = null;
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel closes the dialog but shows no toast.
        if (ShareHelper.dialog != null){
            ShareHelper.dialog.dismiss();
            ShareHelper.dialog = null;
        }
    }

}

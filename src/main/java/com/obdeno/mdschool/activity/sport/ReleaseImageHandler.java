/*
 * Handler that collects image upload results for ReleaseImageActivity. Each success message raises
 * uploadCount, and submitRelease is called once that count equals the number of imagePaths. A
 * failure message shows a toast. Any loading dialog is dismissed first, on every message.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

class ReleaseImageHandler extends Handler {

    final ReleaseImageActivity activity;

    ReleaseImageHandler(ReleaseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 0x2710: // 上传图片
                activity.uploadCount++;
                // The test is equality, so with three images the third success triggers
                // submitRelease once. A failed upload is never counted, so in that case the count
                // never reaches the total and no submission happens.
                if (activity.uploadCount == activity.imagePaths.size()) {
                    activity.submitRelease();
                }
                break;
            case 0x2711: // 图片上传失败
                ToastHelper.getInstance(activity).show(activity.getResources().getString(R.string.txscsb));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Handler tied to a CropImageActivity; handleMessage reads the message's what code and takes no
 * further action on it.
 */
package com.obdeno.mdschool.activity.personal;

import android.os.Handler;
import android.os.Message;

class CropImageHandler extends Handler {
    final CropImageActivity activity;

    CropImageHandler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}

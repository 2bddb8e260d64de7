/*
 * Receives messages from the photo-saving worker and shows a success toast for message code 0.
 * Every other code is ignored.
 */
package com.obdeno.mdschool.activity.school;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.view.ToastHelper;

/**
 * 图片保存
 */
class PhotoSaveHandler extends Handler {
    final ConversationPhotosActivity activity;

    PhotoSaveHandler(ConversationPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 is sent by the save runnable after its download; msg.obj carries the saved
            // path but is not read here.
            case 0: {

                ToastHelper.getInstance(activity).show("保存成功!");
            }
            break;

            default: {

            }
        }

    }
}

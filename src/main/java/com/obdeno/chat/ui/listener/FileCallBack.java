/*
 * Receives download results from ApiClient and reports finished image downloads to a Handler. On
 * success with isPic 0, it posts message 28 with obj set to the saved path and arg1 set to 0.
 * Audio downloads (isPic 1) post nothing on success, failures post nothing, and progress is only
 * logged.
 */
package com.obdeno.chat.ui.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardavik.api.ApiClient;

import java.util.Map;

/**
 * 文件下载回调
 */
public class FileCallBack implements ApiClient.OperateFileCallback {

    private Handler handler;
    private String path;
    private int isPic;//是否为图片   0为图片  1为音频

    public FileCallBack(Handler handler, String path, int isPic) {
        this.handler = handler;
        this.path = path;
        this.isPic = isPic;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        Log.d("wt", "PicFileCallBack-->成功");
        if (isPic == 0) {
            Message msg = new Message();
            msg.arg1 = isPic;
            msg.obj = path;
            msg.what = 28;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(String exception) {
    }

    @Override
    public void onProgress(int progress, int arg1) {
        // This is integer division, so a progress of 99 logs as 0% and 250 logs as 2%.
        Log.d("wt", "PicFileCallBack-->" + (progress / 100) + "%");
    }

}

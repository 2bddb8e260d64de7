/*
 * Runnable that saves the held bitmap to the held path with ImageCorrelation.saveThumbnail, so the
 * write can be handed to another thread.
 */
package com.obdeno.chat.utils;

import android.graphics.Bitmap;

/**
 * 将生成的图片保存到本地文件中
 * 
 */
public class FileRunnable implements Runnable {

    private Bitmap bitmap;
    private String path;

    public FileRunnable(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        ImageCorrelation.saveThumbnail(bitmap, path);
    }

}

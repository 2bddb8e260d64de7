/*
 * Downloads the large image of the currently shown photo into the save directory. It asks the
 * activity to scan the saved file, then posts message code 0 with the saved path to the activity's
 * handler.
 */
package com.obdeno.mdschool.activity.school;

import android.os.Message;

class PhotoSaveRunnable implements Runnable {
    final ConversationPhotosActivity activity;

    PhotoSaveRunnable(ConversationPhotosActivity inner) {
        this.activity = inner;
    }

    @Override
    public void run() {

        String path = activity.photos.get(activity.currentIndex).bigpicPath;
        // Keeps the last path segment with its leading slash; for example, a/b/c.jpg gives /c.jpg.
        // A path without a slash makes lastIndexOf return -1, and substring then throws.
        String tmp = path.substring(path.lastIndexOf("/"));
        String fullPath = ConversationPhotosActivity.SAVE_DIR + tmp;
        activity.scanSavedFile(ConversationPhotosActivity.downloadFile(fullPath, path));

        Message msg = new Message();
        msg.obj = fullPath;
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}

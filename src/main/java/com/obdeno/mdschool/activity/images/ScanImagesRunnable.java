/*
 * Scans the media store in the background for JPEG and PNG images and groups them into one
 * ImageFloder per parent directory, storing the results on the activity. Rows arrive in
 * DATE_MODIFIED order, so each folder's first image path is the first of its images met in that
 * order. The folder with the most images becomes the activity's currentDir, and a 0x110 message to
 * the activity's handler ends the scan.
 */
package com.obdeno.mdschool.activity.images;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obdeno.mdschool.model.ImageFloder;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;

class ScanImagesRunnable implements Runnable {
    final ImagesMainActivity activity;

    ScanImagesRunnable(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();

        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        String firstImage = null;

        while (mCursor.moveToNext()) {
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (firstImage == null)
                firstImage = path;
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            ImageFloder imageFloder = null;
            // A directory is recorded once, at its first image; later rows from it are skipped.
            if (activity.dirPaths.contains(dirPath)) {
                continue;

            } else {
                activity.dirPaths.add(dirPath);
                imageFloder = new ImageFloder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }
            int picSize = 0;
            try {
                // The count comes from listing the directory through ScanImageFilter, not from the
                // query rows; if listing throws, the count stays 0 and the error is reported.
                picSize = parentFile.list(new ScanImageFilter(this)).length;
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(activity, e);
            }
            activity.totalImageCount += picSize;
            imageFloder.setCount(picSize);
            activity.imageFloders.add(imageFloder);
            // Only a strictly larger count wins, so ties keep the earlier folder: counts 5, 8, 8
            // select the second. A folder with 0 images never becomes current.
            if (picSize > activity.maxDirImageCount) {
                activity.maxDirImageCount = picSize;
                activity.currentDir = parentFile;
            }
        }
        mCursor.close();

        activity.dirPaths = null;
        activity.handler.sendEmptyMessage(0x110);
    }
}

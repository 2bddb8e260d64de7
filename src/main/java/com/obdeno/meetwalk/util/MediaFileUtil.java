/*
 * Builds pieces of a camera media file path: a directory under external storage's DCIM/Camera
 * folder, optionally ending in a localized subfolder name, and a file name stamped with the
 * current time. The two methods are independent; callers join the directory and file name
 * themselves.
 */
package com.obdeno.meetwalk.util;

import android.content.Context;
import android.os.Environment;

import com.obdeno.mdschool.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileUtil {
    public static String buildCameraFilePath(Context context, int fileComeFrom) {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator).append("DCIM/Camera").append(File.separator);
        // Codes 1, 2 and 3 append the image, thumbnail or video string resource; any other value
        // leaves the path ending at "DCIM/Camera/" with its trailing separator.
        switch (fileComeFrom) {
            case 1: // image
                sb.append(context.getString(R.string.Image));
                break;
            case 2: // thumbnail
                sb.append(context.getString(R.string.Thumbnail));
                break;
            case 3: // video
                sb.append(context.getString(R.string.Video));
                break;
        }
        return sb.toString();
    }

    public static String buildTimestampFileName(String suffixName) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // Accepts the suffix with or without a leading dot, so "jpg" and ".jpg" both yield a name
        // of the form yyyyMMddHHmmss.jpg; two calls within the same second produce the same name,
        // and a null suffix throws.
        return formater.format(new Date()) + (suffixName.startsWith(".") ? suffixName : "." + suffixName);
    }
}

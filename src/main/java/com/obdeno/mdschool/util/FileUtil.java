package com.obdeno.mdschool.util;

import android.os.Environment;

import java.io.File;

/** Files of the app on the external storage. */
public class FileUtil {

    /** The app's folder on the external storage (created when missing). */
    public static String getStorageDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "iclub");
        dir.mkdirs();
        return dir.getPath();
    }
}

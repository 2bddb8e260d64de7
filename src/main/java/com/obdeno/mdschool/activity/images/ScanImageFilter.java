package com.obdeno.mdschool.activity.images;

import java.io.File;
import java.io.FilenameFilter;

/** Counts only the pictures (jpg, jpeg, png) of a scanned folder. */
class ScanImageFilter implements FilenameFilter {
    final ScanImagesRunnable runnable;

    ScanImageFilter(ScanImagesRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
    }
}

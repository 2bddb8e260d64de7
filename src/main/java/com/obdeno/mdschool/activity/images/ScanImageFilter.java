package com.obdeno.mdschool.activity.images;

/** Counts only the pictures (jpg, jpeg, png) of a scanned folder. */
class ScanImageFilter extends DirImageFilter {
    final ScanImagesRunnable runnable;

    ScanImageFilter(ScanImagesRunnable runnable) {
        super(runnable.activity);
        this.runnable = runnable;
    }
}

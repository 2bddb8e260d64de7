package com.obdeno.mdschool.activity.images;

import java.io.File;
import java.io.FilenameFilter;

/** Lists only the pictures (jpg, jpeg, png) of the folder picked in the folder popup. */
class DirImageFilter implements FilenameFilter {
    final ImagesMainActivity activity;

    DirImageFilter(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
    }
}

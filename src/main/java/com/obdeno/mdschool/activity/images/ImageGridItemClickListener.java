/*
 * Sends a tapped picture to the system crop action. It stores the source and a new target file on
 * the activity, which the 911 result then reads. The crop shape and size depend on activity.type,
 * and type 1104 ignores taps.
 */
package com.obdeno.mdschool.activity.images;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.util.StorageUtil;

import java.io.File;

/**
 * A tapped picture goes to the system crop (as the camera's photo does); the crop is written to a
 * new file, and its result (911) uploads it.
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImagesMainActivity activity;

    ImageGridItemClickListener(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.type == 1104) return;
        // The position indexes currentImageNames, which must be in the same order as the grid.
        activity.photoFile = new File(activity.currentDir, activity.currentImageNames.get(position));
        File dir = new File(StorageUtil.getImageDir());
        dir.mkdirs();
        // A millisecond timestamp name gives each crop its own file.
        activity.cropFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent i = new Intent("com.android.camera.action.CROP");
        i.setDataAndType(Uri.fromFile(activity.photoFile), "image/*");
        i.putExtra("crop", "true");
        i.putExtra("aspectX", 10);
        // Type 1101 asks for a 10:7 crop output at 1000 x 730; any other type asks for a 10:10
        // square at 800 x 800.
        i.putExtra("aspectY", activity.type == 1101 ? 7 : 10);
        i.putExtra("outputX", activity.type == 1101 ? 1000 : 800);
        i.putExtra("outputY", activity.type == 1101 ? 730 : 800);
        // The crop is written to cropFile through EXTRA_OUTPUT, not returned inside the result
        // intent.
        i.putExtra("return-data", false);
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cropFile));
        i.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(i, 911);
    }
}

/*
 * Closes the popup first, then asks the system picker for an image from external media. The chosen
 * image comes back to the activity's onActivityResult under request code 3001, so that handler
 * must check the same number.
 */
package com.obdeno.mdschool.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/** The photo popup's "choose from album" button: opens the gallery (result code 3001). */
class PickPhotoListener implements View.OnClickListener {
    final Activity activity;
    final PopupWindow popup;

    PickPhotoListener(Activity a, PopupWindow popup) {
        activity = a;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 3001);
    }
}

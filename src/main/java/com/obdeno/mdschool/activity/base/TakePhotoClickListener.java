/*
 * Closes the popup, then passes the fragment activity to BaseFragmentActivity's static
 * captureFromCamera, so the camera flow lives there and this class only wires the button.
 */
package com.obdeno.mdschool.activity.base;

import android.view.View;
import android.widget.PopupWindow;

/** The photo popup's "take a photo" button on fragment screens. */
class TakePhotoClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;
    final PopupWindow popup;

    TakePhotoClickListener(BaseFragmentActivity a, PopupWindow popup) {
        activity = a;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        BaseFragmentActivity.captureFromCamera(activity);
    }
}

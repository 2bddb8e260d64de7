package com.obdeno.mdschool.activity.base;

import android.view.View;
import android.widget.PopupWindow;

/** The photo popup's "take a photo" button: starts the camera when storage is there. */
class TakePhotoListener implements View.OnClickListener {
    final BaseActivity activity;
    final PopupWindow popup;

    TakePhotoListener(BaseActivity a, PopupWindow popup) {
        activity = a;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.doPickPhotoAction();
    }
}

/*
 * Forwards a tap on the add-image button straight to the activity's doPickPhotoAction, passing
 * nothing from the view.
 */
package com.obdeno.mdschool.activity.images;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final ImagesMainActivity activity;

    PickPhotoClickListener(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doPickPhotoAction();
    }
}

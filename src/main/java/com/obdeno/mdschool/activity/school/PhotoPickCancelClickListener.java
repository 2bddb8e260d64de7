/*
 * Closes the photo-source popup when its cancel button is tapped; nothing happens if the popup is
 * already hidden.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;
import android.widget.PopupWindow;

class PhotoPickCancelClickListener implements View.OnClickListener {
    final ConversationPhotoPickItemClickListener parent;
    final PopupWindow window;
    PhotoPickCancelClickListener(ConversationPhotoPickItemClickListener parent, PopupWindow window) {
        this.parent = parent;
        this.window = window;
    }
    @Override
    public void onClick(View view) {
        // The isShowing check means a repeated tap does not dismiss a window that is already gone.
        if (window.isShowing())
            window.dismiss();
    }
}

/*
 * Closes the photo-source popup and hands camera capture to the creation activity's
 * doPickPhotoAction.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;
import android.widget.PopupWindow;

class PhotoPickPhotographClickListener implements View.OnClickListener {
    final ConversationPhotoPickItemClickListener parent;
    final PopupWindow window;
    PhotoPickPhotographClickListener(ConversationPhotoPickItemClickListener parent, PopupWindow window) {
        this.parent = parent;
        this.window = window;
    }
    @Override
    public void onClick(View view) {
        // The popup is dismissed before the action starts, so it is not left showing over the
        // camera flow.
        window.dismiss();
        parent.activity.doPickPhotoAction();

    }
}

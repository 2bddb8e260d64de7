/*
 * Closes the photo-source popup and opens the image picker screen for a result. The code 1104 is
 * used both as the "type" extra and as the request code.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.obdeno.mdschool.activity.images.ImagesMainActivity;

class PhotoPickGalleryClickListener implements View.OnClickListener {
    final ConversationPhotoPickItemClickListener parent;
    final PopupWindow window;
    PhotoPickGalleryClickListener(ConversationPhotoPickItemClickListener parent, PopupWindow window) {
        this.parent = parent;
        this.window = window;
    }
    @Override
    public void onClick(View view) {
        window.dismiss();
        Intent intent = new Intent(parent.activity,
                ImagesMainActivity.class);
        intent.putExtra("type", 1104);
        intent.putExtra("type2", 1);
        // The picker receives "type2" set to 1 and an empty "userId".
        intent.putExtra("userId",
                "");

        // The picker is started from the creation activity, so its result returns to that
        // activity's onActivityResult with code 1104.
        parent.activity.startActivityForResult(
                intent, 1104);

    }
}

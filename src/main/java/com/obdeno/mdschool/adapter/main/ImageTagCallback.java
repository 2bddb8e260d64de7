/*
 * Sets a loaded bitmap on a grid cell only when both the bitmap and the view exist and the cell's
 * tag still equals the String in params[0], so stale loads are dropped.
 */
package com.obdeno.mdschool.adapter.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obdeno.mdschool.util.common.AsyncImageLoader.DisplayCallback;

class ImageTagCallback implements DisplayCallback {

    final ImageGridAdapter adapter;

    ImageTagCallback(final ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            // params[0] is cast to String, and a null one never matches the tag.
            String url = (String) params[0];
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}

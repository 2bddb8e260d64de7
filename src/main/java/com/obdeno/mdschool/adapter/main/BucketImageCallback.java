/*
 * Receives bitmaps from AsyncImageLoader for bucket covers and sets one only when the view's tag
 * still equals the first extra param, so a recycled view keeps its newer image.
 */
package com.obdeno.mdschool.adapter.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obdeno.mdschool.util.common.AsyncImageLoader.DisplayCallback;

class BucketImageCallback implements DisplayCallback {

    final BucketAdapter adapter;

    BucketImageCallback(final BucketAdapter adapter) {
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

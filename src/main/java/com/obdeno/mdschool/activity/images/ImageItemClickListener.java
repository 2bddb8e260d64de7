/*
 * Toggles one image in the shared ImageGridAdapter.selectedPaths list and updates its cell's
 * shading to match. It uses the same directory, slash and name key that the adapter checks when
 * binding.
 */
package com.obdeno.mdschool.activity.images;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class ImageItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final String imagePath;
    final ImageView imageView;

    ImageItemClickListener(ImageGridAdapter adapter, String imagePath, ImageView imageView) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (ImageGridAdapter.selectedPaths.contains(adapter.dirPath + "/" + imagePath)) {
            ImageGridAdapter.selectedPaths.remove(adapter.dirPath + "/" + imagePath);
            imageView.setColorFilter(null);
        } else {
            // No count limit applies here; SelectConfirmListener rejects more than nine only when
            // the selection is confirmed.
            ImageGridAdapter.selectedPaths.add(adapter.dirPath + "/" + imagePath);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}

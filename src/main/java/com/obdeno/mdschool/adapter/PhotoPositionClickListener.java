/*
 * Opens the album behind a tapped picture in WaterFallActivity. It turns the adapter's list
 * position into an item index by subtracting one when the add tile is at position 0, e.g. position
 * 3 becomes index 2.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.activity.WaterFallActivity;

class PhotoPositionClickListener implements View.OnClickListener {

    final AlbumWaterfallAdapter adapter;
    final int position;

    PhotoPositionClickListener(AlbumWaterfallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hasAddButton)
            ((WaterFallActivity) adapter.context).openAlbum(position - 1);
        else
            ((WaterFallActivity) adapter.context).openAlbum(position);
    }

}

/*
 * Click handler for the add tile: it casts the adapter's context to WaterFallActivity and calls
 * startRelease, so that context must be that activity.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.activity.WaterFallActivity;

class AddTileClickListener implements View.OnClickListener {

    final AlbumWaterfallAdapter adapter;

    AddTileClickListener(AlbumWaterfallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((WaterFallActivity) adapter.context).startRelease();
    }

}

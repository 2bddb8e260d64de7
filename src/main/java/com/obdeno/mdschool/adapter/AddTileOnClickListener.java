/*
 * Click handler that the add tile gets when it is rebuilt during recycling; like
 * AddTileClickListener, it casts the adapter's context to WaterFallActivity and calls
 * startRelease.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.activity.WaterFallActivity;

class AddTileOnClickListener implements View.OnClickListener {

    final AlbumWaterfallAdapter adapter;

    AddTileOnClickListener(AlbumWaterfallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((WaterFallActivity) adapter.context).startRelease();
    }

}

/*
 * Praises an album once from the waterfall. Only when praFlag is "1" does it ask WaterFallActivity
 * to praise, raise the count locally, set the flag to "0" and redraw, so later taps do nothing.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.activity.WaterFallActivity;
import com.obdeno.mdschool.model.comm.AlbumEntity;

class PraiseClickListener2 implements View.OnClickListener {

    final AlbumWaterfallAdapter adapter;
    final AlbumEntity album;

    PraiseClickListener2(AlbumWaterfallAdapter adapter, AlbumEntity album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(album.getPraFlag())) {

            ((WaterFallActivity) adapter.context).praiseAlbum(album.getAlbumId());
            // The count is a decimal string, e.g. "7" becomes "8"; a non-numeric count throws
            // NumberFormatException.
            album.setChanNum((Integer.parseInt(album.getChanNum()) + 1) + "");
            album.setPraFlag("0");
            adapter.notifyDataSetChanged();

        }
    }

}

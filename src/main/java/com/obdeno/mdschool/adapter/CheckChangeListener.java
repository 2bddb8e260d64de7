/*
 * Keeps an album's check flag in step with its WaterFallCheckBox: on each change it stores the new
 * state on the entity and redraws the adapter, so getCheckedItems sees it.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.view.WaterFallCheckBox;

class CheckChangeListener implements WaterFallCheckBox.OnCheckChangeListener {

    final AlbumWaterfallAdapter adapter;
    final AlbumEntity album;

    CheckChangeListener(AlbumWaterfallAdapter adapter, AlbumEntity album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onCheckChanged(View checkCompound, boolean isChecked) {
        album.setCheck(isChecked);
        adapter.notifyDataSetChanged();
    }

}

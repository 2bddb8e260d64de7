/*
 * Click handler that hands the hot topic item captured at bind time to
 * HotListAdapter.openHotPhotos.
 */
package com.obdeno.mdschool.adapter.main;

import android.view.View;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

class HotItemClickListener implements View.OnClickListener {

    final HotListAdapter adapter;
    final HotTopicItem item;
    HotItemClickListener(final HotListAdapter adapter, final HotTopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openHotPhotos(item);
    }
}

/*
 * Click listener that passes the hot-topic item it was built with to its adapter's openDetail,
 * leaving the adapter to decide how that item's detail opens.
 */
package com.obdeno.mdschool.adapter.main;

import android.view.View;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

class ItemClickForwarder implements View.OnClickListener {
    final HotTopicItem item;
    final HotListAdapter adapter;

    ItemClickForwarder(HotListAdapter adapter, HotTopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(item);
    }
}

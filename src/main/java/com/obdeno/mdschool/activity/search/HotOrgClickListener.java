/*
 * Click handler made for one row of a SearchHotActivity list. It keeps the untyped list and the
 * row position, and on click it casts that entry to HotTopicItem and passes it to openPhotos.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

import java.util.List;

class HotOrgClickListener implements View.OnClickListener {
    final SearchHotActivity activity;
    final List items;
    final int position;

    HotOrgClickListener(SearchHotActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    public void onClick(View v) {
        this.activity.openPhotos((HotTopicItem) this.items.get(this.position));
    }
}

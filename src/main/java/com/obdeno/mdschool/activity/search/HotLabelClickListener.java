/*
 * Tapping a hot label copies its name into SearchActivtiy's searchEdit and then calls search. The
 * text is set first, so it is already in the field when search runs.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;
import android.widget.AdapterView;

class HotLabelClickListener implements AdapterView.OnItemClickListener {
    final SearchActivtiy activity;

    HotLabelClickListener(SearchActivtiy activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.searchEdit.setText(this.activity.hotLabels.get(position).getName());
        this.activity.search();
    }
}

/*
 * Tapping a history row puts the keyword at the same position in historyKeywords into searchEdit
 * and reruns search.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivtiy activity;

    SearchItemClickListener(SearchActivtiy activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast treats each historyKeywords entry as a CharSequence.
        this.activity.searchEdit.setText((CharSequence) this.activity.historyKeywords.get(position));
        this.activity.search();
    }
}

/*
 * Clear-button handler for the search history list: it asks the adapter's SearchActivtiy to
 * clearHistory, then refreshes that adapter.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {
    final SearchActivtiy.HistoryAdapter adapter;

    HistoryClearClickListener(SearchActivtiy.HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        this.adapter.activity.clearHistory();
        this.adapter.notifyDataSetChanged();
    }
}

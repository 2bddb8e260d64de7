/*
 * Keeps a single choice among report reasons: a tap clears the select flag on every reason, sets
 * it on the tapped one and refreshes the adapter so exactly one is marked.
 */
package com.obdeno.mdschool.activity.mood;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中编码事件
 */
class ReportCodeClickListener implements AdapterView.OnItemClickListener {

    final MoodReportActivity activity;
    ReportCodeClickListener(MoodReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        for (int i = 0; i < activity.reasons.size(); i++) {
            activity.reasons.get(i).setSelect(false);
        }
        // pos indexes reasons directly, with no row offset as in the mood lists.
        activity.reasons.get(pos).setSelect(true);
        activity.reasonAdapter.notifyDataSetChanged();
    }
}

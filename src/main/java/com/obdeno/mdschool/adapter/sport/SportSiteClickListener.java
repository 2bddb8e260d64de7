/*
 * Updates site selection flags on tap and redraws the list. Single-select marks the tapped site
 * and clears every other one. Multi-select toggles the tapped site while keeping at most three
 * sites selected.
 */
package com.obdeno.mdschool.adapter.sport;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

class SportSiteClickListener implements View.OnClickListener {
	final int position;
	final SportSiteAdapter adapter;

	SportSiteClickListener(final SportSiteAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
        if (adapter.singleSelect) {
            for (int i = 0; i < adapter.projects.size(); i++) {
                if (i == position) {
                    adapter.projects.get(i).setVisible(true);
                } else {
                    adapter.projects.get(i).setVisible(false);
                }
            }
        } else {
            // 多选
            int count = 1;
            for (int i = 0; i < adapter.projects.size(); i++) {
                if (adapter.projects.get(i).isVisible()) {
                    count++;
                }
            }
            // count was started at 1, so it is the selected total plus one. With three selected
            // (count 4), only deselecting works and a new choice gets a toast. With fewer
            // selected, the tapped site simply toggles.
            if (count > 3) {
                if (adapter.projects.get(position).isVisible()) {
                    adapter.projects.get(position).setVisible(adapter.projects.get(position).isVisible() ? false : true);
                } else {
                    ToastHelper.getInstance(adapter.context).show("不能再选择更多了");
                }
            } else {
                adapter.projects.get(position).setVisible(adapter.projects.get(position).isVisible() ? false : true);
            }
        }
		adapter.notifyDataSetChanged();
	}
}

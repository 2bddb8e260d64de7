/*
 * Item click handler for HobbySelectActivity's list. In single mode it selects exactly the tapped
 * item; otherwise it toggles the item, caps multiple selection at three, and redraws the list.
 */
package com.obdeno.mdschool.activity.my;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

/**
 * 项目选择Listener
 * 
 */
class HobbySelectClickListener implements View.OnClickListener {
	final HobbySelectActivity.HobbyAdapter adapter;
	final int position;

	HobbySelectClickListener(HobbySelectActivity.HobbyAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.showCheck) {// 单选模式
			for (int i = 0; i < adapter.items.size(); i++) {
				if (i == position) {
					adapter.items.get(i).setSelect(true);
				} else {
					adapter.items.get(i).setSelect(false);
				}
			}
		} else {// 多选择
			// Starts at 1 so the count includes the tap. With three items already selected it
			// reaches 4, and then only deselecting is allowed; with two selected it reaches 3 and
			// the tap toggles.
			int selected = 1;
			for (int i = 0; i < adapter.items.size(); i++) {
				if (adapter.items.get(i).isSelect())
					selected++;
			}
			if (selected > 3) {
				if (adapter.items.get(position).isSelect()) {
					adapter.items.get(position)
							.setSelect(adapter.items
									.get(position).isSelect() ? false : true);
				} else {
					ToastHelper.getInstance(adapter.context).show("不能再选择更多了");
				}
			} else {
				adapter.items.get(position).setSelect(
						adapter.items.get(position).isSelect() ? false
								: true);
			}
		}
		adapter.notifyDataSetChanged();
	}
}

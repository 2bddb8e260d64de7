/*
 * Map-button click listener that TaskListAdapter creates on each row bind, holding that adapter.
 */
package com.obdeno.meetwalk.adapter;

import android.view.View;

class TaskMapClickListener implements View.OnClickListener {
	final TaskListAdapter adapter;

	TaskMapClickListener(TaskListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// 点击时不做任何处理
	}
}

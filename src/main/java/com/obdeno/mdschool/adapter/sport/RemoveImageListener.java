/*
 * Deletes the entry at the captured position from both the adapter's paths and bitmaps lists. It
 * then refreshes the adapter, so later images move down one position, and shows a confirmation
 * toast.
 */
package com.obdeno.mdschool.adapter.sport;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

/**
 * 删除数据
 */
class RemoveImageListener implements View.OnClickListener {
	final int position;
	final AddImageAdapter adapter;
	
	
	RemoveImageListener(final AddImageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(final View v) {
		adapter.paths.remove(position);
		adapter.bitmaps.remove(position);
		adapter.notifyDataSetChanged();
		ToastHelper.getInstance(adapter.activity).show("删除成功");
	}
}

/*
 * Click listener that forwards to PersonalActivity.openReleaseImage through the adapter's activity
 * reference.
 */
package com.obdeno.mdschool.activity.my;

import android.view.View;

/**
 * 照片管理Listener
 * 
 */
class AlbumManageClickListener implements View.OnClickListener {
	final PersonalActivity.AlbumAdapter adapter;

	AlbumManageClickListener(PersonalActivity.AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.openReleaseImage();
	}
}

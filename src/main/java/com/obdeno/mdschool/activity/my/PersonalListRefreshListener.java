/*
 * Pull handlers for PersonalActivity's album list that set loadMode before calling loadAlbums.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.pbl.view.XListView;

/**
 * 相册列表更新Listener类
 * 
 */
class PersonalListRefreshListener implements XListView.RefreshListener {

	final PersonalActivity activity;

	PersonalListRefreshListener(PersonalActivity activity) {
		this.activity = activity;
	}

	// 刷新数据
	@Override
	public void onRefresh() {
		activity.loadMode = 0;
		// A refresh clears lastAlbumDate so loading starts over, while load-more keeps it.
		activity.lastAlbumDate = "";
		activity.loadAlbums();
	}

	// 加载更多数据
	@Override
	public void onLoadMore() {
		activity.loadMode = 1;
		activity.loadAlbums();
	}
}

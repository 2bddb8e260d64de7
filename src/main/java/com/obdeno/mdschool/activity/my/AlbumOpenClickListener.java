/*
 * Opens PhotoActivity for one album cell of PersonalActivity, passing the album, its id, the
 * viewed user's id and whether the logged-in user created it.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.model.comm.AlbumEntity;

/**
 * 相片项目点击Listener
 * 
 */
class AlbumOpenClickListener implements View.OnClickListener {
	final PersonalActivity.AlbumAdapter adapter;
	final AlbumEntity albumEntity;

	AlbumOpenClickListener(PersonalActivity.AlbumAdapter adapter,
			AlbumEntity albumEntity) {
		this.adapter = adapter;
		this.albumEntity = albumEntity;
	}

	@Override
	public void onClick(View view) {
		// True only when the album's creator equals the logged-in user's id; PhotoActivity
		// receives it as ismyPhoto.
		boolean ismyPhoto = albumEntity.getCreateUser().equals(
				AppContext.UserSession.getLoginEntity().getUserId());
		// 打开相册
		Intent intent = new Intent(adapter.activity, PhotoActivity.class);
		// albuType, isMySport and commType are the same fixed values for every album opened from
		// this screen.
		intent.putExtra("albuType", "4");
		intent.putExtra("fkId", adapter.activity.userId);
		intent.putExtra("albumId", albumEntity.getAlbumId());
		intent.putExtra("AlbumEntity", albumEntity);
		intent.putExtra("isMySport", false);
		intent.putExtra("ismyPhoto", ismyPhoto);
		intent.putExtra("commType", "1000");
		adapter.activity.startActivity(intent);
	}
}

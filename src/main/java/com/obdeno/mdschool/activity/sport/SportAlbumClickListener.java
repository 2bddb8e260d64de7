/*
 * Opens PhotoActivity for one album of the sport detail screen. It passes the album, the activity
 * id and two ownership flags, and waits for a result under request code 10002.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.comm.AlbumEntity;

class SportAlbumClickListener implements View.OnClickListener 
{
	final SportDetail2Activity activity;
	final AlbumEntity entity;

	SportAlbumClickListener(SportDetail2Activity activity,AlbumEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		boolean ismyphoto = false;
		String userId = AppContext.UserSession.getLoginEntity().getUserId();
		// The photo counts as the viewer's own only when the album's creator id equals the
		// logged-in user's id.
		if(entity.getCreateUser().equals(userId)){
			ismyphoto = true;
		}else{
			ismyphoto = false;
		}
		Intent in = new Intent(activity.getApplicationContext(), PhotoActivity.class);
		in.putExtra("albuType", "1");
		in.putExtra("fkId",activity.actId); // 关联主键
		in.putExtra("albumId", entity.getAlbumId()); // 相册id
		in.putExtra("AlbumEntity", entity);
		// isMySport is true when the logged-in user is the one who launched this sport.
		in.putExtra("isMySport", activity.sport.getLaunchUserId().equals(AppContext.UserSession.getLoginEntity().getUserId()));
		in.putExtra("ismyPhoto", ismyphoto);
		activity.startActivityForResult(in, 10002);
	}
}

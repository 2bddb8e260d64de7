/*
 * Opens the photo screen for one coach album when its view is tapped. It passes the album, the
 * coach id held by CoachActivity and whether the logged-in user created the album. The reply comes
 * back to CoachActivity under request code 10002.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.comm.AlbumEntity;

/**
 *@description  相册点击监听
 */
class AlbumClickListener implements View.OnClickListener {
    final CoachActivity activity;
    final AlbumEntity album;

    AlbumClickListener(CoachActivity activity, AlbumEntity album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        String userId = AppContext.UserSession.getLoginEntity().getUserId();
        // Ownership is decided by matching the album's creator id against the logged-in user's id;
        // a null creator id would throw here.
        boolean isMine = album.getCreateUser().equals(userId);

        Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
        intent.putExtra("albuType", "6");// 相册类型
        intent.putExtra("fkId", activity.coachId);
        intent.putExtra("albumId", album.getAlbumId());
        intent.putExtra("AlbumEntity", album);
        intent.putExtra("isMySport", false);
        intent.putExtra("ismyPhoto", isMine);
        activity.startActivityForResult(intent, 10002);
    }
}

/*
 * Opens ViewDetailActivity for an album, started from the adapter's context. It passes the
 * creator's user id, the album id, the entity itself and the getAlbumFkId value as extras.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.ViewDetailActivity;
import com.obdeno.mdschool.model.comm.AlbumEntity;

class ViewDetailClickListener implements View.OnClickListener {

    final AlbumWaterfallAdapter adapter;
    final AlbumEntity album;

    ViewDetailClickListener(AlbumWaterfallAdapter adapter, AlbumEntity album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ViewDetailActivity.class);
        intent.putExtra("userId", album.getCreateUser());
        intent.putExtra("albumId", album.getAlbumId());
        // The whole entity is put as an extra, so AlbumEntity has to be Serializable or Parcelable
        // for this putExtra call to compile.
        intent.putExtra("albumEntity", album);
        intent.putExtra("fkId", album.getAlbumFkId());
        adapter.context.startActivity(intent);

    }

}

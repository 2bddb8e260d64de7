/*
 * Opens the dynamics page of the user who created a given album entry. Each instance is bound to
 * one entity when it is built, and passes that entity's getCreateUser() to ToHisDynamicActivity.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

import com.obdeno.mdschool.model.comm.AlbumEntity;

class PhotoToHisDynamicListener implements View.OnClickListener{

	final PhotoActivity activity;
	final AlbumEntity entity;
	
	PhotoToHisDynamicListener(PhotoActivity activity, AlbumEntity entity){
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		activity.ToHisDynamicActivity(entity.getCreateUser());
	}
	
}

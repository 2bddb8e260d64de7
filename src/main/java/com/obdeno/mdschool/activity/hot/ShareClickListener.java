/*
 * Builds a share model from the open gallery's title, description and hot item, then opens the
 * share screen with it as the shareModel extra.
 */
package com.obdeno.mdschool.activity.hot;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.share.ShareInfo;

class ShareClickListener implements View.OnClickListener {

	final HotPhotosActivity activity;

	ShareClickListener(HotPhotosActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareInfo model = new ShareInfo();
		model.setTitle(activity.title);
		model.setText(activity.description);
		// The image is the item's big image URL, not the picture currently shown in the pager.
		model.setImageUrl(activity.hotItem.getImgBigUrl());
		model.setUrl(activity.hotItem.getHtmlUrl());
		model.setShareType(8);
		Intent it = new Intent(activity,MoodShareActivity.class);
		it.putExtra("shareModel", model);
		activity.startActivity(it);
	}
}

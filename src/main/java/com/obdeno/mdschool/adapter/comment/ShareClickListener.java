/*
 * Builds a ShareInfo for the feed post at the tapped position and opens MoodShareActivity with it
 * as the "shareModel" extra. The post's share URL fills both the title URL and the link, its topic
 * fills both the text and the custom text, and its small picture is the image, while the titles
 * and share type 4 are fixed values.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.share.ShareInfo;

class ShareClickListener implements View.OnClickListener {
	
	final MoodListAdapter adapter;
	final int position;

	ShareClickListener(MoodListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ShareInfo shareModel = new ShareInfo();
		shareModel.setTitle("运动·心情");
		shareModel.setTitleUrl(adapter.entities.get(position).getShareUrl());
		shareModel.setUrl(adapter.entities.get(position).getShareUrl());
		shareModel.setText(adapter.entities.get(position).getTopic());
		shareModel.setImageUrl(adapter.entities.get(position).getSmallpicPath());
		shareModel.setShareType(4);
		shareModel.setCustomTitle("我刚在「ME动」发表了一篇运动·心情");
		shareModel.setCustomText(adapter.entities.get(position).getTopic());
		
		Intent share = new Intent(adapter.context, MoodShareActivity.class);
		// The model travels inside the intent, so MoodShareActivity gets its own deserialized copy
		// rather than this instance.
		share.putExtra("shareModel", shareModel);
		adapter.context.startActivity(share);
	}

}

/*
 * Opens a poster's profile when the avatar on a feed row is tapped, but only when the post's
 * anonyStatus is "1"; for any other value the tap does nothing, so no profile is opened for an
 * anonymous post.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.model.mood.ShowEntity;

class HeadClickListener implements View.OnClickListener {
	
	final MoodListAdapter adapter;
	final ShowEntity entity;

	HeadClickListener(MoodListAdapter adapter, ShowEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (entity.getAnonyStatus().equals("1")) {
			Intent intent = new Intent(adapter.context, PersonalActivity.class);
			intent.putExtra("userId", entity.getRelUserId());
			adapter.context.startActivity(intent);
		}
	}

}

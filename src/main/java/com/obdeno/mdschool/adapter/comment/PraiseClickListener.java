/*
 * Handles a tap on the like count of a feed post: when the post's praFlag is "1" it sends the
 * praise request through MoodListAdapter.praiseAlbum, then updates the entity in place and calls
 * notifyDataSetChanged so the row redraws with the new state. Any other praFlag leaves the tap
 * with no effect.
 */
package com.obdeno.mdschool.adapter.comment;

import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.util.StringUtil;

class PraiseClickListener implements View.OnClickListener {
	
	final MoodListAdapter adapter;
	final int position;
	final ShowEntity entity;

	PraiseClickListener(MoodListAdapter adapter, int position, ShowEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.entities.get(position).getPraFlag().equals("1")) {
			adapter.praiseAlbum(adapter.entities.get(position).getAlbumId());
			
			// Setting praFlag to "0" makes later taps do nothing and makes getView switch to the
			// mood_attention2 icon.
			entity.setPraFlag("0");
			// An empty count counts as zero, so "" becomes "1" and "4" becomes "5".
			int count = (StringUtil.isEmpty(entity.getChanNum()) ? 0 : Integer.parseInt(entity.getChanNum())) + 1;
			entity.setChanNum(String.valueOf(count));
			
			// The current user's nickname becomes the whole list when it was empty, and is
			// otherwise appended after a comma.
			if (StringUtil.isEmpty(entity.getPraiseUserList()))
				entity.setPraiseUserList(AppContext.UserSession.getLoginEntity().getNickname());
			else
				entity.setPraiseUserList(entity.getPraiseUserList() + "," + AppContext.UserSession.getLoginEntity().getNickname());
			
			adapter.notifyDataSetChanged();
		}
	}

}

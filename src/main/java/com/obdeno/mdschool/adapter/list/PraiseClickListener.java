/*
 * Acts only when the entity's praFlag is "1". It sends the praise, flips the flag to "0" so later
 * taps do nothing, and puts the logged-in user's avatar first in the praise list.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.model.personal.Praise;

class PraiseClickListener implements View.OnClickListener {
	final PersonalDynamicAdapter adapter;
	final PersonalDynamicEntity entity;

	PraiseClickListener(PersonalDynamicAdapter adapter,
			PersonalDynamicEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (entity.getPraFlag().equals("1")) {
			adapter.addAlbumPraise(entity.getDynamicId());
			entity.setPraFlag("0");
			Praise p = new Praise();
			p.setBigPicPath(AppContext.UserSession.getLoginEntity()
					.getBigpicPath());
			entity.getPraiseList().add(0, p);
			// Updates the row locally without waiting for the response; re-binding redraws the
			// icon and the avatars.
			adapter.notifyDataSetChanged();
		}
	}
}

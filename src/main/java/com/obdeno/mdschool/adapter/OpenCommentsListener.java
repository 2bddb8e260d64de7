/*
 * Opens LookCommentActivity for one feed entry. It passes the entry's dynamic id as actId and the
 * comment type given at construction. The id is read from the entity when the click happens, not
 * when the row is bound.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.LookCommentActivity;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;

class OpenCommentsListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final PersonalDynamicEntity entity;
	final String commType;
	OpenCommentsListener(FriendsDynamicAdapter owner,PersonalDynamicEntity entity,String commType){
		this.owner = owner;
		this.entity = entity;
		this.commType = commType;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity , LookCommentActivity.class);//转到详情评论
		intent.putExtra("actId", entity.getDynamicId());
		intent.putExtra("commType", commType);
		owner.activity.startActivity(intent);
	}
}

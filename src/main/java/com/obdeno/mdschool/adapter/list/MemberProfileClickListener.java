/*
 * Opens the personal page of one member: on click it takes the user id of the member at the
 * captured position from the adapter's list and starts PersonalActivity with it as the "userId"
 * extra.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

/**
 * 点击头像进入个人主页
 * */
class MemberProfileClickListener implements View.OnClickListener {

	final CommunityMemberAdapter adapter;
	final int position;

	MemberProfileClickListener(CommunityMemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		Intent intent6 = new Intent(adapter.context, PersonalActivity.class);
		intent6.putExtra("userId",
				adapter.members.get(position).getUserId());
		adapter.context.startActivity(intent6);
	}

}

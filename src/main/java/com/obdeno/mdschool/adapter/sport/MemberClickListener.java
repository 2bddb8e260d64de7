/*
 * Opens PersonalActivity for a tapped member avatar. It passes that member's user id as the
 * "userId" extra; the position is fixed when SportMemberAdapter binds the row.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class MemberClickListener implements View.OnClickListener {
	final int position;
	final SportMemberAdapter adapter;

	MemberClickListener(final SportMemberAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
        Intent intent = new Intent(adapter.context, PersonalActivity.class);
        intent.putExtra("userId", adapter.members.get(position).getUserId());
        adapter.context.startActivity(intent);
	}
}

/*
 * Shows the member removal dialog for one row; the dialog's confirm callback is a
 * RemoveConfirmListener wrapping this object, which reads the adapter and position from it.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import com.obdeno.mdschool.view.dialog.RemoveMemberDialog;

/**
 * 清除社区成员
 * */
class MemberRemoveClickListener implements View.OnClickListener {
	
	final CommunityMemberAdapter adapter;
	final int position;

	MemberRemoveClickListener(CommunityMemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		RemoveMemberDialog dialog = new RemoveMemberDialog(adapter.context,
				new RemoveConfirmListener(this));
		dialog.show();
	}

}

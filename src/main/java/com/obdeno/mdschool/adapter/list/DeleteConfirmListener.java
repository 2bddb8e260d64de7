/*
 * Deletes only when the dialog reports "join_club_ok": it looks up the entity at the stored
 * position and records that position in the adapter's static selectedPosition.
 */
package com.obdeno.mdschool.adapter.list;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class DeleteConfirmListener implements JoinClubDialog.JoinClubListener {
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String flag) {
		if (flag.equals("join_club_ok")) {
			parent.adapter.deleteDynamic(parent.adapter.entities
					.get(parent.position).getDynamicId());
			PersonalDynamicAdapter.selectedPosition = parent.position;
		}
	}
}

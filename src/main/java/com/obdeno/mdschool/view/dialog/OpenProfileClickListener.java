/*
 * Opens PersonalActivity for the user shown in a VenuesNoticeDialog, using the dialog's
 * package-private userId and context; it does nothing when the id is null or empty.
 */
package com.obdeno.mdschool.view.dialog;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class OpenProfileClickListener implements View.OnClickListener {
	final VenuesNoticeDialog dialog;

	OpenProfileClickListener(VenuesNoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.userId == null || dialog.userId.equals("")) {
			return;
		}
		Intent i = new Intent(dialog.context, PersonalActivity.class);
		i.putExtra("userId", dialog.userId);
		dialog.context.startActivity(i);
	}
}

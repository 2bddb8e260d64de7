package com.obdeno.mdschool.activity.appointments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Invites the viewer to leave a word for him or her ("1" is male) before meeting. */
class AppointmentSexDialog extends AlertDialog {
	AppointmentSexDialog(Context context, String sex, int theme, final AppointmentSexDialogListener listener) {
		super(context, theme);
		setMessage("1".equals(sex) ? "给他留个言吧~" : "给她留个言吧~");
		setButton(BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onResult("ok");
			}
		});
	}
}

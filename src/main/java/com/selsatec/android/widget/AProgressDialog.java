package com.selsatec.android.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning progress dialog with a message. */
public class AProgressDialog extends ProgressDialog {
	public AProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCancelable(true);
	}
}

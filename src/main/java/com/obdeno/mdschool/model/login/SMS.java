package com.obdeno.mdschool.model.login;

import android.net.Uri;

/** The SMS content provider's address. */
public class SMS {
	public static final Uri CONTENT_URI = Uri.parse("content://sms");
}

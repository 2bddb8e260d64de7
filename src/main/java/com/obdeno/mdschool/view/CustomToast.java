package com.obdeno.mdschool.view;

import android.content.Context;

/** The chat and run screens' name for the app's toast (ToastHelper): one short toast at a time. */
public class CustomToast {
	private final ToastHelper helper;

	private CustomToast(Context context) {
		helper = ToastHelper.getInstance(context);
	}

	public static CustomToast getInstance(Context context) {
		return new CustomToast(context);
	}

	public void showToast(String text) {
		helper.show(text);
	}
}

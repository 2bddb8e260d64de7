package com.gardavik.bean;

import android.content.Context;

/** The mobile configuration client of the live SDK (key 15); its presence lets quality choices be saved. */
public class ConfigClient {
	private final Context context;

	public ConfigClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}

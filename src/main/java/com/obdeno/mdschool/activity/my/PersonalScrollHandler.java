/*
 * Handler that switches PersonalActivity to the tab given by msg.what, then scrolls its scroll
 * view back to the top.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Handler;
import android.os.Message;

/**
 * 切换标签并滚动到顶部
 * 
 */
class PersonalScrollHandler extends Handler {
	final PersonalActivity activity;

	PersonalScrollHandler(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.switchTab(msg.what, false);
		activity.scrollView.scrollTo(0, 0);
		super.handleMessage(msg);
	}
}

/*
 * Toggles PersonalActivity's album edit mode on each touch-down. The visibility of deleteView
 * marks the mode, and the adapter's check mode and the button label follow it.
 */
package com.obdeno.mdschool.activity.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * 编辑按钮Touch类
 * 
 */
class PersonalEditToggleListener implements View.OnTouchListener {
	final PersonalActivity activity;

	PersonalEditToggleListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.deleteView.getVisibility() == View.GONE) {
				activity.albumAdapter.setCheckMode(true);
				activity.deleteView.setVisibility(View.VISIBLE);
				activity.editPhotoText.setText("取消");
			} else {
				activity.albumAdapter.setCheckMode(false);
				activity.deleteView.setVisibility(View.GONE);
				activity.editPhotoText.setText("编辑");
			}
		}
		// Returns false so the touch still reaches the view's other handlers.
		return false;
	}
}

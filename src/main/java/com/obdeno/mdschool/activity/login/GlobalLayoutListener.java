/*
 * Keeps the anchor view above the soft keyboard by scrolling the scroll view on each layout pass,
 * storing the anchor's window y in a field of the owning activity for whichever page is visible.
 */
package com.obdeno.mdschool.activity.login;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 输入法遮住输入框的问题
 *
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View anchorView;
	final View scrollView;
	final RegisteredNewActivity activity;

	GlobalLayoutListener(RegisteredNewActivity activity, View scrollView, View anchorView) {
		this.activity = activity;
		this.scrollView = scrollView;
		this.anchorView = anchorView;
	}

	// 键盘弹出监听器
	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		scrollView.getWindowVisibleDisplayFrame(r);
		int screenHeight = scrollView.getRootView().getHeight();
		int heightDifference = screenHeight - r.bottom;
		// A gap of more than 100 px below the visible frame counts as the keyboard being open; a
		// smaller gap scrolls back to 0.
		if (heightDifference > 100) {
			int[] location = new int[2];
			if (activity.page1View.getVisibility() == View.VISIBLE) {
				// Zero means no y is stored yet, so the live position is measured; later passes
				// reuse the stored y, which stays fixed after scrolling moves the anchor.
				if (activity.selectionCount == 0)
					anchorView.getLocationInWindow(location);
				else
					location[1] = activity.selectionCount;
			} else if (activity.page3View.getVisibility() == View.VISIBLE) {
				if (activity.selectionIndex == 0)
					anchorView.getLocationInWindow(location);
				else
					location[1] = activity.selectionIndex;
			}
			// For example, anchor y 1500, height 100 and visible bottom 1200 give a scroll of 400.
			int scorllHeight = location[1] + anchorView.getHeight() - r.bottom;
			scrollView.scrollTo(0, scorllHeight);
			if (activity.page1View.getVisibility() == View.VISIBLE)
				activity.selectionCount = location[1];
			else if (activity.page3View.getVisibility() == View.VISIBLE)
				activity.selectionIndex = location[1];
		} else
			scrollView.scrollTo(0, 0);

	}
}

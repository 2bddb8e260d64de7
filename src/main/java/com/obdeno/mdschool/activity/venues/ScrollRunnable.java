/*
 * A task that scrolls the given synchronized scroll view to the stored horizontal offset, always
 * with a vertical offset of 0.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.SynchronizedScrollView;

class ScrollRunnable implements Runnable {
	final BookVenuesActivity activity;
	final SynchronizedScrollView scrollView;

	final int scrollX;

	ScrollRunnable(BookVenuesActivity activity, SynchronizedScrollView scrollView, int scrollX) {
		this.activity = activity;
		this.scrollView = scrollView;
		this.scrollX = scrollX;
	}

	@Override
	public void run() {
		this.scrollView.scrollTo(this.scrollX, 0);
	}
}

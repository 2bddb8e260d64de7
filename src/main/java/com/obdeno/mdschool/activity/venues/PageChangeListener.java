/*
 * Keeps the photo page indicator in step with the pager by passing the selected page modulo the
 * photo count; for example, page 7 with 5 photos shows as index 2.
 */
package com.obdeno.mdschool.activity.venues;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final VenuesNewDetailsActivity activity;

	PageChangeListener(VenuesNewDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// photos must not be empty, because a count of zero makes the modulo throw.
		this.activity.updatePageIndicator(arg0 % this.activity.photos.size(),
				this.activity.photos.size());
	}
}

/*
 * Tracks the photo being shown. On each page selection it stores the index in photoIndex, sets the
 * "n/total" counter, and schedules PhotoPageDrawRunnable on updateHandler 200 ms later.
 */
package com.obdeno.mdschool.activity.common;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{

	final PhotoActivity activity;
		
	PhotoPageChangeListener(PhotoActivity activity){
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
		Log.i("vp", "onPageSelected" + arg0);
		activity.updateHandler.postDelayed(new PhotoPageDrawRunnable(this), 200);
		// photoIndex is the index PhotoSaveRunnable reads to choose which URL to download.
		activity.photoIndex = arg0;
		// For example, page index 0 of 5 images shows "1/5".
		activity.countText.setText((arg0 + 1) + "/" + activity.imageUrls.size());
	}
	
}

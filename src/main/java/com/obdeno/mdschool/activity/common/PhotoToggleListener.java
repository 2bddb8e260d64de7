/*
 * Toggles the photo viewer's top and bottom bars on each single tap, using currentPosition as a
 * tap counter whose parity picks hide or show.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

import com.obdeno.mdschool.view.MyViewPager;

class PhotoToggleListener implements MyViewPager.OnSingleTapListener{
	
	final PhotoActivity activity;
		
	PhotoToggleListener(PhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSingleTap() {
		// Even counts hide and odd counts show. Starting from 0, the first tap hides, the second
		// shows and the third hides. Hiding sets GONE before the pop animations start, while
		// showing starts the push animations before setting VISIBLE.
		if (activity.currentPosition % 2 == 0){
			activity.topLayout.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.GONE);
			activity.topLayout.startAnimation(activity.popUpAnim);
			activity.bottomLayout.startAnimation(activity.popDownAnim);
		}else{
			activity.topLayout.startAnimation(activity.pushDownAnim);
			activity.bottomLayout.startAnimation(activity.pushUpAnim);
			activity.topLayout.setVisibility(View.VISIBLE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}
		activity.currentPosition++;
	}
	
}

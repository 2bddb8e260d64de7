/*
 * Closes the photo viewer on click, without setting a result or a custom transition.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

class PhotoBackListener implements View.OnClickListener{

	final PhotoActivity activity;
		
	PhotoBackListener(PhotoActivity activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

/*
 * Closes the comment editor without setting a result, playing the a2/a1 animation pair.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

import com.obdeno.mdschool.R;

class CreateCommentBackListener implements View.OnClickListener{

	final CreateCommentActivity activity;
		
	CreateCommentBackListener(CreateCommentActivity activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		activity.finish();
	    // overridePendingTransition must come right after finish() to apply to this closing
	    // transition.
	    activity.overridePendingTransition(R.anim.a2, R.anim.a1);
	}
	
}

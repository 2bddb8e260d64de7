/*
 * Opens MyQRActivity from the my-code view. The scanner is not finished, so it remains in the back
 * stack.
 */
package com.obdeno.zxing.zxing;

import android.content.Intent;
import android.view.View;

import com.obdeno.zxing.MyQRActivity;

class MyQrClickListener implements View.OnClickListener {
	final CaptureActivity activity;
	MyQrClickListener(final CaptureActivity activityIn){
		this.activity = activityIn;
	}
	@Override
	public void onClick(View v) {			
		activity. startActivity(new Intent(activity, MyQRActivity.class));			
	}
}

/*
 * Confirms a crop by taking the clipped bitmap from the clip view, saving it at the activity's
 * output width and height, and closing with RESULT_OK.
 */
package com.obdeno.mdschool.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class CutPicConfirmListener implements View.OnClickListener{

	final CutPicActivity activity;
		
	CutPicConfirmListener(CutPicActivity activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v){  
        Bitmap bitmap = activity.clipView.getClipImage();  
		// When getClipImage returns null nothing is saved, but RESULT_OK is still returned below.
		if (bitmap != null) {  
			activity.saveBitmap(bitmap, activity.outputWidth, activity.outputHeight);
		}
		Intent intent = activity.getIntent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}

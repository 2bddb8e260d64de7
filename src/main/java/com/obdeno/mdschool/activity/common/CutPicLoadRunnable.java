/*
 * Loads the image named by the "bitmappath" extra, reads its rotation, and hands both to the clip
 * view.
 */
package com.obdeno.mdschool.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

class CutPicLoadRunnable implements Runnable{

	final CutPicActivity activity;

	CutPicLoadRunnable(CutPicActivity activity){
		this.activity = activity;
	}


	@Override
	public void run(){
		// getExtras() returns null when the intent has no extras, so the launching intent must
		// carry "bitmappath".
		Bundle bundle = activity.getIntent().getExtras();
		String path = (String) bundle.get("bitmappath");
		Bitmap srcBitmap = BitmapFactory.decodeFile(path);
		int degree = CutPicActivity.readRotation(path);
		activity.clipView.setBitmap(srcBitmap, degree);
	}
	
}

/*
 * When the media scanner finishes, sends an empty message with what 10 to the activity's
 * updateHandler; the scanned path and uri are not passed on.
 */
package com.obdeno.mdschool.activity.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

class PhotoScanListener implements MediaScannerConnection.OnScanCompletedListener{

	final PhotoActivity activity;
		
	PhotoScanListener(PhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
		activity.updateHandler.sendEmptyMessage(10);
	}
	
}

/*
 * Downloads the photo at photoIndex into PhotoActivity.uploadDir, starts a media scan of that
 * folder, and then sends message 0 with the file path to updateHandler.
 */
package com.obdeno.mdschool.activity.common;

import android.os.Message;

class PhotoSaveRunnable implements Runnable{

	final PhotoActivity activity;
		
	PhotoSaveRunnable(PhotoActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		String imageUrl = activity.imageUrls.get(activity.photoIndex);
		String imageName = imageUrl.substring(imageUrl
				.lastIndexOf("/"));
		String filePath = PhotoActivity.uploadDir + imageName;
		PhotoActivity.downloadFile(filePath, imageUrl);
		activity.scanFile(PhotoActivity.uploadDir);
		Message msg = new Message();
		msg.obj = filePath;
		msg.what = 0;
		activity.updateHandler.sendMessage(msg);
	}
	
}

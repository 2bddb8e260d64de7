/*
 * Shows the "saved" toast for messages whose what is 0. Any other what value is ignored.
 */
package com.obdeno.mdschool.activity.common;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.view.ToastHelper;

class PhotoHandler extends Handler{

	final PhotoActivity activity;
		
	PhotoHandler(PhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		
		// PhotoSaveRunnable sends what = 0 to activity.updateHandler after a download; the
		// message's obj is not read here.
		switch (msg.what) {
			case 0:
				ToastHelper.getInstance(activity).show("保存成功!");
				break;
		}
	}
	
}

/*
 * Drives sequential photo upload for the route activity on the main thread. Each successful upload
 * stores the returned picture path and then either starts the next upload or calls uploadPhotos
 * once all photos have a path. A failed upload closes the loading dialog and shows a toast.
 */
package com.obdeno.meetwalk.activity;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.view.ToastHelper;

class GpsRouteHandler extends Handler {
	final GPSRouteActivity	activity;

	GpsRouteHandler(GPSRouteActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.UPLOAD_SUCCESS: {
			ChatUploadImg result = (ChatUploadImg) msg.obj;
			// photoCountLimit works as the count of uploaded photos. After the first success it is
			// 1, so index 0 gets the path; with 3 photos selected, 3 > 1 starts uploadPhoto(1).
			activity.photoCountLimit++;
			activity.selectedPhotos.get(
					activity.photoCountLimit - 1).setUrlPath(
					result.getPicpath());
			if (activity.selectedPhotos.size() > activity.photoCountLimit) {
				activity.uploadPhoto(activity.photoCountLimit);
			} else {
				activity.uploadPhotos();
			}
			break;
		}
		case Constants.UPLOAD_FAIL:
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			ToastHelper.getInstance(activity).show(
					activity.getResources().getString(R.string.gpsline_save_pic));
			break;
		}
		super.handleMessage(msg);
	}
}

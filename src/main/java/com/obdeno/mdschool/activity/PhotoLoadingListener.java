/*
 * Listens to the image loader for one photo page. When a bitmap arrives, it hides the page's
 * loading placeholder and hands the image to the zoomable view. The start, failure and cancel
 * callbacks are empty, so after a failed load the placeholder stays visible.
 */
package com.obdeno.mdschool.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.obdeno.mdschool.view.ImageViewTouch;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener{
	
	final ViewPhotoActivity.PhotoAdapter adapter;
	final ImageViewTouch touch;

	PhotoLoadingListener(ViewPhotoActivity.PhotoAdapter a,ImageViewTouch t)
	{
		adapter=a;
		touch=t;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && touch != null
				&& touch instanceof ImageViewTouch) {

			// The placeholder is found by the tag "LOADING" among the touch view's siblings. The
			// parent check avoids a cast on a view that is not attached.
			if (touch.getParent() != null) {
				View loading = ((ViewGroup) touch.getParent())
						.findViewWithTag("LOADING");
				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
			}

			// The bitmap is shown with a fresh identity Matrix, so each loaded image starts
			// untransformed.
			touch.displayBitmap(loadedImage, new Matrix(),-1,-1);
		}
	}

}

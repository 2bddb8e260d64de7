package com.obdeno.mdschool.activity.hot;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.obdeno.mdschool.view.ImageViewTouch;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Swaps the loading text for the bitmap once an image arrives. On failure or cancel, the text
 * stays.
 */
class PhotoLoadListener implements ImageLoadingListener {

	final HotPhotosActivity.PhotoAdapter adapter;
	final ImageViewTouch touchView;

	PhotoLoadListener(HotPhotosActivity.PhotoAdapter adapter, ImageViewTouch touch) {

		super();
		this.adapter = adapter;
		this.touchView = touch;
	}

	/**
	 * Is called when image loading task was started
	 * 
	 * @param imageUri
	 *            Image URI
	 * @param view
	 *            View for image [touch view,not loading view]
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// do nothing
	}

	/**
	 * Is called when an error was occurred during image loading
	 * 
	 * @param imageUri
	 *            Image URI
	 * @param view
	 *            View for image
	 * @param failReason
	 *            {@linkplain FailReason The reason} why image loading was failed
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// do nothing
	}

	/**
	 * Is called when image is loaded successfully; hides the loading text
	 * and shows the bitmap in the touch view
	 * 
	 * @param imageUri
	 *            Image URI
	 * @param view
	 *            View for image
	 * @param loadedImage
	 *            Bitmap which was downloaded
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && touchView != null && touchView instanceof ImageViewTouch) {

			// The parent is the page FrameLayout built in instantiateItem, which holds the
			// "LOADING" text.
			if(touchView.getParent() != null) {
				View defaultView = ((ViewGroup)touchView.getParent()).findViewWithTag("LOADING");
				if (defaultView != null) {
					defaultView.setVisibility(View.GONE);
				}
			}

			touchView.displayBitmap(
					loadedImage,
					new Matrix(), -1, -1);

			return;
		}
	}

	/**
	 * Is called when image loading task was cancelled
	 *
	 * @param imageUri
	 *            Image URI
	 * @param view
	 *            View for image
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// do nothing
	}

}

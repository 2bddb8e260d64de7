/*
 * Image-loader callback for one page of the photo viewer. Only the completion callback does
 * anything: it hides the sibling view tagged "LOADING" in the image view's parent and hands the
 * bitmap to the zoomable ImageViewTouch. The start, failure and cancel callbacks are empty, so
 * after a failure the loading view stays visible.
 */
package com.obdeno.mdschool.activity.school;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.obdeno.mdschool.view.ImageViewTouch;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {

	final ConversationPhotosActivity.PhotoAdapter photoAdapter;
	final ImageViewTouch imageView;

	PhotoLoadingListener(ConversationPhotosActivity.PhotoAdapter photoAdapter, ImageViewTouch imageView) {
		this.photoAdapter = photoAdapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The null checks stop a recycled or missing page from being touched when no bitmap
		// arrived.
		if (loadedImage != null && imageView != null && imageView instanceof ImageViewTouch) {
			// 隐藏loading图
			if (imageView.getParent() != null) {
				View tv_loading = ((ViewGroup) imageView.getParent()).findViewWithTag("LOADING");
				if (tv_loading != null) {
					tv_loading.setVisibility(View.GONE);
				}
			}
			// A fresh identity Matrix means no pan or zoom from an earlier bitmap carries over to
			// this one.
			imageView.displayBitmap(loadedImage, new Matrix(), -1.0F, -1.0F);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}

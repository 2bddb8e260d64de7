/*
 * Listens to Universal Image Loader for an ImageViewTouch page. When a bitmap arrives, it hides
 * the sibling tagged "LOADING" and hands the bitmap to the ImageViewTouch. Start, failure and
 * cancel do nothing, so after a failure the loading view stays visible.
 */
package com.obdeno.mdschool.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.obdeno.mdschool.view.ImageViewTouch;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener { 
	final PhotoAdapter owner;
	final ImageViewTouch imageView;
	PhotoLoadingListener(PhotoAdapter owner,ImageViewTouch imageView){
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {} 

	@Override 
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {} 

	@Override 
	public void onLoadingCancelled(String imageUri, View view) {} 

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { 
		// A null bitmap is ignored. The parent check avoids casting a view that is not attached.
		// The bitmap is shown with an identity Matrix.
		if ( loadedImage != null ) {
			if ( imageView != null && imageView instanceof ImageViewTouch ) {
				if(imageView.getParent()!=null){
					View loading = ((ViewGroup)imageView.getParent()).findViewWithTag("LOADING");
					if(loading!=null) loading.setVisibility(View.GONE);
				}
				imageView.displayBitmap(loadedImage, new Matrix(), -1, -1 );
			}
		}
	} 
}

/*
 * Fades an image in over 1000 ms the first time each URI finishes loading. Shown URIs are kept in
 * a static synchronized list shared by all instances, so later loads of the same URI appear
 * without animation, and a null bitmap is ignored.
 */
package com.obdeno.mdschool.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoadingCompleteListener extends SimpleImageLoadingListener{
	
	static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 1000);
				displayedImageUris.add(imageUri);
			}
		}
	}
}

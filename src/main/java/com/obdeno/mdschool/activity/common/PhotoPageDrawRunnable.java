/*
 * Resets the zoom of each page the pager holds and hides a page's first child once its image has a
 * drawable. Each pager child must be a ViewGroup whose child at index 1 is an ImageViewTouch.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;
import android.view.ViewGroup;

import com.obdeno.mdschool.view.ImageViewTouch;

class PhotoPageDrawRunnable implements Runnable{

	final PhotoPageChangeListener pageListener;
		
	PhotoPageDrawRunnable(PhotoPageChangeListener pageListener){
		this.pageListener = pageListener;
	}

	@Override
	public void run() {
		// Only pages that exist as pager children are visited, not every entry in imageUrls.
		for (int i = 0; i < pageListener.activity.pager.getChildCount(); i++) {
			ViewGroup v = (ViewGroup) pageListener.activity.pager.getChildAt(i);
			// The casts throw ClassCastException if a page's layout does not match the structure
			// described above.
			ImageViewTouch imageView = (ImageViewTouch) v.getChildAt(1);
			imageView.setDrawingCacheEnabled(true);
			imageView.reset();
			// 图片已加载时隐藏第一个子视图
			if(imageView.getDrawable()!=null){
				v.getChildAt(0).setVisibility(View.GONE);
			}
		}
	}
	
}

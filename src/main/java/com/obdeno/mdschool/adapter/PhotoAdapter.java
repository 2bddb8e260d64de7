/*
 * Builds one pager page per picture address: a FrameLayout with a centred white text and, over it,
 * a full-size zoomable image that the image loader fills from that position's address. Pages are
 * created when the pager asks for a position and removed when it drops one. The layout returned
 * for a page is also the object the pager later matches views against.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdeno.mdschool.view.ImageViewTouch;
import com.obdeno.mdschool.view.ImageViewTouchBase;

import java.util.List;

/** The album photo pager's pages: a loading text under a zoomable picture, one page per address. */
public class PhotoAdapter extends PagerAdapter {
	/**
	 * Held as given, not copied. It may be null, and then the pager shows no pages.
	 */
	final List<String> urls;

	public PhotoAdapter(List<String> urls) {
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so instantiateItem is not asked for a position.
		return urls == null ? 0 : urls.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the FrameLayout that instantiateItem returned, so the cast holds.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context ctx = container.getContext();
		FrameLayout layout = new FrameLayout(ctx);
		TextView loadingView = new TextView(ctx);
		loadingView.setText("正在加载中...");
		loadingView.setTextColor(Color.WHITE);
		loadingView.setTag("LOADING");
		// -2 is WRAP_CONTENT. The text is added first so it sits beneath the image.
		layout.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		ImageViewTouch imgView = new ImageViewTouch(ctx, null);
		imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		// -1 is MATCH_PARENT, so the image fills the page and draws over the text.
		layout.addView(imgView, new FrameLayout.LayoutParams(-1, -1));
		// The loader works asynchronously; the listener receives this adapter and the image view.
		ImageLoader.getInstance().displayImage(urls.get(position), imgView, new PhotoLoadingListener(this, imgView));
		container.addView(layout);
		// The same layout is returned so that isViewFromObject can match it by identity.
		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

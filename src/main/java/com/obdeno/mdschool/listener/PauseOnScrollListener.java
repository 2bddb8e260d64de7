package com.obdeno.mdschool.listener;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/****
 * 
 * 控制列表滚动过程中图片的加载
 *
 */
public class PauseOnScrollListener implements OnScrollListener {

	private ImageLoader imageLoader;

	private final boolean pauseOnTouchScroll;
	private final boolean pauseOnFling;
	private final OnScrollListener externalListener;

	/**
	 * Constructor
	 *
	 * @param pauseOnTouchScroll 是否需要当滚动阻止监听图像加载
	 *                           <b>true</b> - stop image loading on touch-scroll
	 *                           滑的时候停止图片的加载 true 停止  否 进行图片的加载
	 * @param pauseOnFling 停止图像加载发射时滚动
	 *                      <b>true</b> - stop on a fling
	 *                      完全停止触摸时加载图片
	 *                      加载图片       否 进行图片的加载
	 */
	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling) {
		// With no extra listener, scroll events are not forwarded.
		this(imageLoader, pauseOnTouchScroll, pauseOnFling, null);
	}

	/**
	 * Constructor
	 *
	 * @param pauseOnTouchScroll 滑的时候停止图片的加载 true 停止  否 进行图片的加载
	 * @param pauseOnFling 完全停止触摸时加载图片
	 *                      加载图片       否 进行图片的加载
	 * @param customListener 其他监听自定义<br />您可以选择使用任何自定义{@linkplain OnScrollListener}
	 *                       例如与其他图片加载实用软件
	 */
	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling, OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.pauseOnTouchScroll = pauseOnTouchScroll;
		this.pauseOnFling = pauseOnFling;
		externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state resumes loading. With pauseOnTouchScroll false, a fling that turns
		// into a touch scroll stays paused until the list stops.
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE://停止滚动
				imageLoader.resume();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnTouchScroll) {
					imageLoader.pause();//滑动暂停
				}
				break;
			case OnScrollListener.SCROLL_STATE_FLING://用户用力滚动列具有依赖动量
				if (pauseOnFling) {
					imageLoader.pause();//发射暂停
				}
				break;
			default:
				break;
		}
		// The extra listener is called after the pause or resume, and for every state, including
		// unknown ones.
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Positions are only forwarded; loading changes only in onScrollStateChanged.
		if (externalListener != null) {
			externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}

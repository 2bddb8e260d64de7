/*
 * Gives an activity launch a split exit. The current content view is captured into a shared static
 * bitmap, and the next activity starts with no system transition. The new activity then calls
 * setupOverlays, which adds two window-level image views showing the top and bottom slices of that
 * bitmap, and animateSplit, which slides them apart. When the animation ends or is cancelled,
 * removeOverlays takes both windows down and clears the static state, so each launch needs its own
 * capture.
 */
package com.obdeno.mdschool.util;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class SplitTransition {
	
	/**
	 * The overlay windows and the running set are package-visible so SplitAnimationRunnable and
	 * SplitAnimatorListener can drive and remove them.
	 */
	static ImageView topView;
	static ImageView bottomView;
	static AnimatorSet animatorSet;
	/**
	 * Each region holds the slice's top and bottom in screenshot pixels, plus the content view's
	 * top offset used for the window position.
	 */
	private static int[] topRegion;
	private static int[] bottomRegion;
	public static Bitmap screenshot = null;
	/**
	 * Starts an activity with a split in its middle.
	 * 
	 * @param activity The starting activity.
	 * @param intent The intent to launch the second activity.
	 * @param splitY Y to coordinate of the split, in pixels.
	 */
	public static void startSplitActivity(Activity activity,Intent intent, int splitY){
		captureScreen(activity,splitY);
		activity.startActivity(intent);
		// Zero animation resources suppress the system transition, so the overlays carry the
		// visual change.
		activity.overridePendingTransition(0, 0);
	}
	
	/**
	 * Starts an activity with a split in its middle.
	 * 
	 * @param activity The starting activity.
	 * @param intent The intent to launch the second activity.
	 */
	public static void startSplitActivityDefault(Activity activity,
			Intent intent) {
		// -1 makes captureScreen split at half the content height.
		startSplitActivity(activity, intent, -1);
	}
	
	/**
	 * Reads the screenshot and regions captured by startSplitActivity, so it must follow that
	 * call.
	 */
	public static void setupOverlays(Activity activity) {
		topView = createOverlay(activity,screenshot, topRegion);
		bottomView = createOverlay(activity,screenshot, bottomRegion);
	}
	
	/**
	 * Runs the animation (halves slide out to the opposite sides).
	 * @param activity
	 * @param duration in ms
	 */
	public static void animateSplit(final Activity activity,final int duration, final TimeInterpolator interpolator) {
		// Posting defers the animation to a later message on the current thread's looper, so this
		// must be called on a thread that has a Looper.
		new Handler().post(new SplitAnimationRunnable(activity, interpolator,duration));
	}

	/**
	 * Runs the animation (halves slide out to the opposite sides).
	 * @param activity
	 * @param duration in ms
	 */
	public static void animateSplitDefault(final Activity activity, final int duration) {
		animateSplit(activity,duration,new DecelerateInterpolator());
	}

	/**
	 * Cancels the animation.
	 */
	public static void cancel() {
		if (animatorSet != null) {
			animatorSet.cancel();
		}
	}
	
	static void removeOverlays(Activity activity) {
		if (topView != null) {
			topView.setLayerType(View.LAYER_TYPE_NONE, null);
			try {
				activity.getWindowManager().removeViewImmediate(bottomView);
			}catch (Exception e) {}
		}
		if (bottomView != null) {
			bottomView.setLayerType(View.LAYER_TYPE_NONE, null);
			try {
				activity.getWindowManager().removeViewImmediate(topView);
			}catch (Exception e) {}
		}
		
        // Clearing the statics lets a repeated removal skip both branches.
        screenshot = null;
        topView = null;
        bottomView = null;
	}

	private static void captureScreen(Activity activity,int splitY) {
		View rootView = activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		rootView.setDrawingCacheEnabled(true);
		// The drawing cache bitmap becomes the shared screenshot that setupOverlays reads later.
		screenshot = rootView.getDrawingCache();
		if(splitY == -1){
			// Example: an 1800-pixel-high content view splits at 900, giving the regions 0..900
			// and 900..1800.
			splitY = screenshot.getHeight() / 2;
		}
		if(splitY > screenshot.getHeight()){
			throw new IllegalArgumentException("Split Y coordinate ["+splitY+"] exceeds the activity's height ["+screenshot.getHeight()+"]");
		}
		
		topRegion = new int[] { 0, splitY, rootView.getTop() };
		bottomRegion = new int[] { splitY, screenshot.getHeight(),rootView.getTop()};
	}

	private static ImageView createOverlay(Activity activity,Bitmap bitmap, int[] region) {
		SplitHalfView imageView = new SplitHalfView(activity);
		imageView.setImageBitmap(bitmap);
		imageView.setRects(bitmap.getWidth(), region[0], region[1]);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.TOP;
		params.x = 0;
		// The window sits at the slice's own screen position, the content top offset plus the
		// slice top. It takes the slice height and the full bitmap width.
		params.y = region[2] + region[0];
		params.height = region[1] - region[0];
		params.width = bitmap.getWidth();
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = 0;
		activity.getWindowManager().addView(imageView, params);
		return imageView;
	}

	private static class SplitHalfView extends ImageView {
		private Paint paint;
		private Rect srcRect;
		private Rect dstRect;

		public SplitHalfView(Context context) {
			super(context);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		
		public void setRects(int width,int top,int bottom){
			// The source is the slice within the full screenshot, and the destination is a
			// same-sized rect at the view's origin, so the view shows only its slice.
			srcRect = new Rect(0, top, width, bottom);
			dstRect = new Rect(0 ,0, width, bottom - top);
		}
 
		@Override
		protected void onDraw(Canvas canvas) {
			Drawable drawable = getDrawable();
			Bitmap bitmap = null;
			if(drawable != null && drawable instanceof BitmapDrawable){
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			}
			
			// Without a bitmap drawable, the normal ImageView drawing runs. Drawing errors are
			// swallowed.
			if (bitmap == null) {
				super.onDraw(canvas);
			} else {
				try {
					canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
				} catch (Exception e) {}
			}
		}
	}

}

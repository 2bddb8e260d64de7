/*
 * Two-stage 3D card flip around the Y axis. flipForward rotates flipView from 0° to 90°. When that
 * ends it posts a SwapRunnable, which hides the front view, shows the back view and rotates from
 * 90° to 180°. flipBackward runs from 180° to 90°, then swaps back to the front view and rotates
 * to 0°. Both stages last 500 ms with a depth of 310. The first stage accelerates, and the second
 * decelerates while the depth returns to 0. The three views are fields shared with the inner
 * classes, so a new call replaces them for any flip still running.
 */
package com.obdeno.mdschool.view.flip;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.obdeno.mdschool.view.rotate.Rotate3dAnimation;

/**
 * 翻转动画（左翻和右翻）
 */
public class FlipAnimator {

	private View flipView; // 翻转布局
	private View frontView; // 前布局
	private View backView; // 后布局

	public void flipForward(View flipView, View frontView, View backView) {
		// If any view is null, the call does nothing and the stored views are left unchanged.
		if (flipView == null || frontView == null || backView == null) {
			return;
		}
		this.flipView = flipView;
		this.frontView = frontView;
		this.backView = backView;
		// Position 0 marks the forward direction, which SwapRunnable uses to pick which view to
		// reveal.
		startFlip(0, 0.0f, 90.0f);

	}

	public void flipBackward(View flipView, View frontView, View backView) {
		if (flipView == null || frontView == null || backView == null) {
			return;
		}
		this.flipView = flipView;
		this.frontView = frontView;
		this.backView = backView;
		startFlip(1, 180.0f, 90.0f);
	}

	private void startFlip(int position, float fromDegrees, float toDegrees) {
		// The pivot comes from the current size: a view not yet laid out has width and height 0,
		// so it would rotate about its top-left corner.
		final float centerX = flipView.getWidth() / 2.0f;
		final float centerY = flipView.getHeight() / 2.0f;

		Rotate3dAnimation flipAnimation = new Rotate3dAnimation(fromDegrees,
				toDegrees, centerX, centerY, 310.0f, true);
		flipAnimation.setDuration(500);
		// fillAfter holds the edge-on 90° pose until the second stage starts, so the view does not
		// snap back between stages.
		flipAnimation.setFillAfter(true);
		flipAnimation.setInterpolator(new AccelerateInterpolator());
		flipAnimation.setAnimationListener(new FlipListener(position));
		flipView.startAnimation(flipAnimation);
	}

	/**
	 * 翻转事件监听
	 */
	private final class FlipListener implements Animation.AnimationListener {
		private final int position;

		private FlipListener(int position) {
			this.position = position;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting starts the second stage on a later pass of the message queue, after this end
			// callback has returned.
			flipView.post(new SwapRunnable(position));
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 翻转回调事件
	 */
	private final class SwapRunnable implements Runnable {
		private final int position;

		public SwapRunnable(final int position) {
			this.position = position;
		}

		@Override
		public void run() {
			final float centerX = flipView.getWidth() / 2.0f;
			final float centerY = flipView.getHeight() / 2.0f;

			Rotate3dAnimation flipAnimation = null;

			// Example forward: front is hidden, back is shown, and rotation runs from 90° to 180°.
			// The backward case runs from 90° to 0° with the front shown.
			if (position == 0) {
				frontView.setVisibility(View.GONE);
				backView.setVisibility(View.VISIBLE);
				flipAnimation = new Rotate3dAnimation(90.0f, 180.0f, centerX,
						centerY, 310.0f, false);
			} else {
				backView.setVisibility(View.GONE);
				frontView.setVisibility(View.VISIBLE);
				flipAnimation = new Rotate3dAnimation(90.0f, 0.0f, centerX,
						centerY, 310.0f, false);
			}
			flipAnimation.setDuration(500);
			flipAnimation.setFillAfter(true);
			flipAnimation.setInterpolator(new DecelerateInterpolator());
			flipView.startAnimation(flipAnimation);
		}
	}
}

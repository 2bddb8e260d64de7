/*
 * Measures the view once, unconstrained, in the constructor; each frame then sets its layout
 * height to that fraction of the measured height.
 */
package com.obdeno.chat.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows a view from nothing to its measured height (type 0) or shrinks it away (type 1), then hides it. */
public class ExpandCollapseAnimation extends Animation {
	private final View view;
	private final int type;
	private final int height;

	public ExpandCollapseAnimation(View view, int type) {
		this.view = view;
		this.type = type;
		// UNSPECIFIED in both directions gives the view's natural height.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		height = view.getMeasuredHeight();
		if (type == 0) {
			// An expand starts at height 0 and visible, so the view does not flash at full size
			// before the first frame.
			view.getLayoutParams().height = 0;
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		// Example with height 200 and t 0.25: an expand sets 50 and a collapse sets 150.
		view.getLayoutParams().height = (int) (type == 0 ? height * t : height * (1 - t));
		// Only a finished collapse hides the view; its layout height is left at 0.
		if (t >= 1f && type == 1)
			view.setVisibility(View.GONE);
		view.requestLayout();
	}
}

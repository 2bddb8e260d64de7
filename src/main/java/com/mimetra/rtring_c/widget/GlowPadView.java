/*
 * Reads the target drawable ids once in the constructor; onTouchEvent then treats a press anywhere
 * as a grab and, on release, maps the release point to a target by its angle from the view centre.
 */
package com.mimetra.rtring_c.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdeno.mdschool.R;

/**
 * A ring of targets around a handle: dragging the handle from the centre onto a target triggers it.
 * The targets are the drawables of the targetDrawables array, placed clockwise from the right.
 */
public class GlowPadView extends View {
	public interface OnTriggerListener {
		void onGrabbed(View v, int handle);
		void onReleased(View v, int handle);
		void onTrigger(View v, int target);
		void onGrabbedStateChange(View v, int handle);
		void onFinishFinalAnimation();
	}

	/**
	 * Drawable resource ids in array order; empty when the attribute is not set.
	 */
	private final int[] targets;
	private OnTriggerListener listener;
	/**
	 * True between a down and its up; an up with no prior down is swallowed without callbacks.
	 */
	private boolean grabbed;

	public GlowPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlowPadView);
		int arrayId = a.getResourceId(R.styleable.GlowPadView_targetDrawables, 0);
		a.recycle();
		// With no array there are no targets, so a release never triggers.
		if (arrayId == 0) { targets = new int[0]; return; }
		TypedArray t = getResources().obtainTypedArray(arrayId);
		targets = new int[t.length()];
		for (int i = 0; i < targets.length; i++) targets[i] = t.getResourceId(i, 0);
		t.recycle();
	}

	public void setOnTriggerListener(OnTriggerListener l) { listener = l; }

	/**
	 * An out-of-range index returns 0 instead of throwing.
	 */
	public int getResourceIdForTarget(int index) { return index >= 0 && index < targets.length ? targets[index] : 0; }

	/**
	 * Only asks for a redraw; the flag is not stored.
	 */
	public void setShowTargetsOnIdle(boolean show) { invalidate(); }

	/** Shows the targets again after a release. */
	public void ping() { invalidate(); }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Offset from the centre; y grows downward, so angles run clockwise from the right.
		float dx = ev.getX() - getWidth() / 2f, dy = ev.getY() - getHeight() / 2f;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			grabbed = true;
			// Handle 0 and state 1 while grabbed; release reports state 0.
			if (listener != null) { listener.onGrabbed(this, 0); listener.onGrabbedStateChange(this, 1); }
			return true;
		case MotionEvent.ACTION_UP:
			if (!grabbed) return true;
			grabbed = false;
			float radius = Math.min(getWidth(), getHeight()) / 2f;
			if (listener != null) {
				// Release must lie at least three quarters of the half shorter side from the
				// centre, e.g. a 400×300 view has radius 150 and needs 112.5 px.
				if (targets.length > 0 && Math.hypot(dx, dy) >= radius * 0.75f) {
					double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
					// Snaps to the nearest target: with 4 targets each spans 90°, so 300° gives
					// round(3.33) = 3 (top), and 350° rounds to 4, wrapped to 0.
					listener.onTrigger(this, (int) Math.round(angle / (360.0 / targets.length)) % targets.length);
				}
				listener.onReleased(this, 0);
				listener.onGrabbedStateChange(this, 0);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}

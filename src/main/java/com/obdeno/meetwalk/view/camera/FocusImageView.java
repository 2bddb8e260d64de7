package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The focus mark of the camera screen: shown where focusing starts, hidden once it ends. */
public class FocusImageView extends ImageView {
	public FocusImageView(Context context, AttributeSet attrs) { super(context, attrs); setVisibility(GONE); }

	public void startFocus(Point point) {
		setX(point.x - getWidth() / 2f);
		setY(point.y - getHeight() / 2f);
		setVisibility(VISIBLE);
		postDelayed(new FocusImageHideAction(this), 3500);
	}

	public void onFocusSuccess() { postDelayed(new FocusImageHideAction(this), 1000); }

	public void onFocusFailed() { postDelayed(new FocusImageHideAction(this), 1000); }
}

package com.obdeno.meetwalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** A list that tells which way it was last dragged and how far its first row sits from the top. */
public class GradualChangeListView extends ListView {
	public boolean isScrollToUp;
	public int mScreenY, itemHeight;
	private float lastY;
	private int contentTop;

	public GradualChangeListView(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setContentTop(int top) { contentTop = top; setPadding(0, top, 0, 0); }

	/** True when the list was dragged more than half a row since the finger went down. */
	public boolean isUpOrDown() {
		View first = getChildAt(0);
		if (first == null) return false;
		itemHeight = first.getHeight();
		mScreenY = first.getTop();
		return Math.abs(mScreenY - contentTop) > itemHeight / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
		else if (ev.getAction() == MotionEvent.ACTION_MOVE) { isScrollToUp = ev.getY() < lastY; lastY = ev.getY(); }
		return super.onTouchEvent(ev);
	}
}

/*
 * Horizontal scrollers that stay in step. Whichever instance last received a down event becomes
 * the shared leader. Only the leader forwards its scroll changes to the hosting
 * BookVenuesActivity, so scroll changes of the other instances are never forwarded back.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.obdeno.mdschool.activity.venues.BookVenuesActivity;

/** Sideways scroller of the booking table: the one the user scrolls moves all the others (BookVenuesActivity.syncScroll). */
public class SynchronizedScrollView extends HorizontalScrollView {
    /**
     * Static, so one leader is shared by every instance in the process.
     */
    private static SynchronizedScrollView leader;

    public SynchronizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) leader = this;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept also marks the leader because a child may take the touch, in which case
        // onTouchEvent never sees the down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) leader = this;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Views hosted by any other context scroll alone.
        if (leader == this && getContext() instanceof BookVenuesActivity) {
            ((BookVenuesActivity) getContext()).syncScroll(l, t, oldl, oldt);
        }
    }
}

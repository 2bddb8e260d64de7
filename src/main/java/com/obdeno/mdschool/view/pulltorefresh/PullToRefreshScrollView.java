/*
 * Uses a bare ScrollView as the refreshable view. It counts as at its start when unscrolled, and
 * at its end when the visible bottom reaches the child's height.
 */
package com.obdeno.mdschool.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Pull-to-refresh ScrollView; the layout's child goes inside the ScrollView. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context);
        return sv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = refreshableView.getChildAt(0);
        // No child counts as the end; for example, a 500 px view scrolled by 300 over an 800 px
        // child reaches 800 and is at the end.
        return child == null || refreshableView.getScrollY() + refreshableView.getHeight() >= child.getHeight();
    }
}

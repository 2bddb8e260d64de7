/*
 * Lays out two children side by side. The content fills the row's width, and the menu sits just
 * beyond the right edge, outside the row's own bounds. The order in the constructor matters,
 * because measuring and layout take child 0 as the content and child 1 as the menu.
 */
package com.obdeno.mdschool.view.drag;

import android.view.View;
import android.view.ViewGroup;

/** A DragDelListView row: the content at full width and the menu laid out past its right edge. */
public class DragDelItem extends ViewGroup {

    public DragDelItem(View contentView, View menuView) {
        super(contentView.getContext());
        addView(contentView);
        addView(menuView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0), menu = getChildAt(1);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = content.getLayoutParams();
        // A positive fixed height in the content's layout params is used exactly; MATCH_PARENT,
        // WRAP_CONTENT or missing params let the content choose its own height.
        int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
        int h = content.getMeasuredHeight();
        // The menu gets its natural width but exactly the content's height, so the two line up.
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0), menu = getChildAt(1);
        content.layout(0, 0, r - l, content.getMeasuredHeight());
        // Spans from r - l to r - l plus its own width, which lies wholly past the row's measured
        // width.
        menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), content.getMeasuredHeight());
    }
}

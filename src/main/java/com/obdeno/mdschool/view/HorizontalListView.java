/*
 * Lays out every adapter item side by side without recycling views. A data change marks the row
 * dirty, and the next layout discards all children and builds one view per item. offset is the
 * scrolled distance in pixels, clamped on each layout between zero and the content width minus the
 * view width. Drags shift offset and request a layout. A release within the touch slop of the
 * press becomes performItemClick for the child under the finger. Selection is not supported.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A row of the adapter's views that scrolls sideways with the finger; a tap is an item click. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Starts true so that the first layout builds the children.
     */
    private boolean dirty = true;
    /**
     * offset is the number of pixels scrolled from the left edge; total is the sum of the child
     * widths from the last layout.
     */
    private int offset, total;
    private float downX, lastX;
    private final int slop;
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            dirty = true;
            requestLayout();
        }

        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer leaves the old adapter before joining the new one, so changes in a dropped
        // adapter no longer trigger rebuilds.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // A new adapter starts at the left edge; onChanged then marks the row dirty and requests a
        // layout.
        offset = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) h = Math.max(h, getChildAt(i).getMeasuredHeight());
        // With a wrapping or at-most height, the row takes the height of its tallest child.
        // Children are only built in onLayout, so the first measure finds none and the parent's
        // result stands.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && h > 0)
            setMeasuredDimension(getMeasuredWidth(), h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dirty) {
            dirty = false;
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, this);
                LayoutParams lp = v.getLayoutParams();
                addViewInLayout(v, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
                // The width is unconstrained so each child keeps its natural width; the height is
                // capped at the row's height.
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            }
            // These child sizes appear after onMeasure has already run, so a layout is posted to
            // let onMeasure size the row from them.
            if (getChildCount() > 0) post(new Runnable() {
                public void run() {
                    requestLayout();
                }
            });
        }
        total = 0;
        for (int i = 0; i < getChildCount(); i++) total += getChildAt(i).getMeasuredWidth();
        // Example: three children of 120 give a total of 360 in a 300-wide row, allowing offsets 0
        // to 60, so a drag to 90 is cut to 60. If the total is narrower than the row, the upper
        // bound goes negative and max pins offset at 0.
        offset = Math.max(0, Math.min(offset, total - (right - left)));
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Children are placed at the top, and each child's own measured height sets its
            // bottom.
            v.layout(x, 0, x + v.getMeasuredWidth(), v.getMeasuredHeight());
            x += v.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = lastX = ev.getX();
        // Taps pass through to the children; the row takes over only once a move goes past the
        // slop from the press.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right raises x and lowers offset, which shifts the content
                // right; the next layout clamps the value.
                offset -= (int) (ev.getX() - lastX);
                lastX = ev.getX();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A release farther than the slop from the press counts as a drag, not a click.
                if (adapter != null && Math.abs(ev.getX() - downX) <= slop) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View v = getChildAt(i);
                        if (ev.getX() >= v.getLeft() && ev.getX() < v.getRight()) {
                            // The child index equals the adapter position because each item gets
                            // exactly one child, added in order.
                            performItemClick(v, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}

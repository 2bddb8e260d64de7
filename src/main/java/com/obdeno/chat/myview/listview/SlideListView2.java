/*
 * Scrolls the touched row's own content sideways during a horizontal drag, up to the width of the
 * row's first or last child, depending on the mode. With MOD_FORBID the list handles every touch
 * as usual. ACTION_DOWN picks the row and closes any other open row. ACTION_MOVE decides once per
 * gesture whether it is a slide, and if so cancels the list's own handling. ACTION_UP or
 * ACTION_CANCEL snaps the row fully open or shut. The fields carry one gesture's state across
 * these events.
 */
package com.obdeno.chat.myview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide sideways to show the control laid out past their edge: with MOD_RIGHT
 * a row slides left to show the last child on its right (e.g. a delete button). One row is open
 * at a time; a touch on another row closes it.
 */
public class SlideListView2 extends ListView {
    /**
     * MOD_LEFT lets a row scroll to negative x, showing its first child; MOD_RIGHT lets it scroll
     * to positive x, showing its last child; MOD_BOTH allows both.
     */
    public static final int MOD_FORBID = 0, MOD_LEFT = 1, MOD_RIGHT = 2, MOD_BOTH = 3;

    private int mode = MOD_FORBID;
    private final int slop;
    private View openRow, touchRow;
    private float downX, downY;
    private int startScroll;
    private boolean sliding;

    public SlideListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initSlideMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns 0 when the row is not a ViewGroup or has fewer than two children, so such a row
     * cannot slide.
     */
    private int reach(View row, boolean right) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) return 0;
        ViewGroup g = (ViewGroup) row;
        return g.getChildAt(right ? g.getChildCount() - 1 : 0).getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == MOD_FORBID) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                // On empty space, pointToPosition gives -1, so the index falls outside the
                // children and getChildAt returns null; touchRow stays null and no slide can
                // start.
                touchRow = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                if (openRow != null && openRow != touchRow) openRow.scrollTo(0, 0);
                // Keeps the row's current offset, so dragging a row that is already open continues
                // from its open position.
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A slide starts only once horizontal travel passes the touch slop and exceeds
                // vertical travel. The synthetic cancel then makes the ListView drop its own press
                // and scroll state.
                if (touchRow != null && !sliding && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    int max = mode != MOD_LEFT ? reach(touchRow, true) : 0;
                    int min = mode != MOD_RIGHT ? -reach(touchRow, false) : 0;
                    // Example with MOD_RIGHT, a 120 px last child and startScroll 0: a finger
                    // moving 80 px left gives dx -80 and scroll 80; 200 px left clamps to 120; any
                    // move right clamps to 0.
                    touchRow.scrollTo(Math.max(min, Math.min(max, startScroll - (int) dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    int x = touchRow.getScrollX();
                    int open = x > 0 ? reach(touchRow, true) : -reach(touchRow, false);
                    // The row stays open only past half its reach: with 120 px, an offset of 61
                    // stays open and 60 closes.
                    boolean stay = open != 0 && Math.abs(x) > Math.abs(open) / 2;
                    touchRow.scrollTo(stay ? open : 0, 0);
                    // Remembered so that the next ACTION_DOWN on another row closes this one.
                    openRow = stay ? touchRow : null;
                    sliding = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

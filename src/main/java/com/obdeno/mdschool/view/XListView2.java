/*
 * ListView that offers each touch, item click and long press to a Callback before handling it
 * itself. A true answer makes it skip its own handling.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** ListView that offers touches and item clicks to a Callback first; a true answer consumes them. */
public class XListView2 extends ListView {

    public interface Callback {
        boolean onTouchDown(MotionEvent motionEvent);

        boolean onTouchMove(MotionEvent motionEvent, int deltaY);

        boolean onTouchUp(MotionEvent motionEvent);

        boolean onItemClick(int index);

        boolean onItemLongClick(int index);
    }

    /**
     * Starts with an XListView2NoOpListener, and setCallback substitutes another for null, so
     * callback is never null.
     */
    private Callback callback = new XListView2NoOpListener(this);
    /**
     * The y of the previous down or move event, used to compute each move's delta.
     */
    private float lastY;

    public XListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback != null ? callback : new XListView2NoOpListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean done;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            // Recording lastY first gives the first move a delta measured from the down point.
            done = callback.onTouchDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The delta is taken before lastY is updated and is truncated to int. For example,
            // from 100 to 112.7 gives 12.
            done = callback.onTouchMove(ev, (int) (ev.getY() - lastY));
            lastY = ev.getY();
        } else {
            // Only ACTION_UP reaches onTouchUp. Cancel and other actions are never offered to the
            // callback.
            done = ev.getAction() == MotionEvent.ACTION_UP && callback.onTouchUp(ev);
        }
        // Because of the short-circuit, a consumed event never reaches the ListView's own
        // scrolling and click detection.
        return done || super.onTouchEvent(ev);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // A true onItemClick skips super, so the adapter-level item click listener is not called.
        return callback.onItemClick(position) || super.performItemClick(view, position, id);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // Long presses arrive as context-menu requests from the child view, turned into a list
        // position before asking the callback.
        return callback.onItemLongClick(getPositionForView(originalView)) || super.showContextMenuForChild(originalView);
    }
}

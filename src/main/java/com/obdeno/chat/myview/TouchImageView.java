/*
 * Extends ImageViewTouch with the picture fitted to the screen, and after the parent handles each
 * touch event, of any action, it calls the listener's onMove.
 */
package com.obdeno.chat.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdeno.mdschool.view.ImageViewTouch;

/** The chat picture viewer: a zoomable picture that reports each touch move and whether it is zoomed. */
public class TouchImageView extends ImageViewTouch {

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private OnTouchImageViewListener listener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayType(DisplayType.FIT_TO_SCREEN);
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
        listener = l;
    }

    public boolean isZoomed() {
        // Any scale above 1f counts as zoomed; exactly 1f does not.
        return getScale() > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent runs first, so the listener sees the state after this event.
        boolean handled = super.onTouchEvent(event);
        if (listener != null) listener.onMove();
        return handled;
    }
}

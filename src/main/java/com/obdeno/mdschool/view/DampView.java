/*
 * The touch handler keeps startY and imageHeight between events. The first MOVE at scroll position
 * zero records them, and later MOVEs resize the picture and consume the event. UP or CANCEL
 * restores the recorded height and clears startY. Without setImageView it behaves as a plain
 * ScrollView.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/** ScrollView whose top picture stretches (at half the finger's pull) when pulled down at the top, and springs back on release. */
public class DampView extends ScrollView {
    private ImageView imageView;
    private int imageHeight;
    /**
     * -1 means no pull is being tracked; a real touch y is zero or more.
     */
    private float startY = -1;

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0 && startY < 0) {
                        startY = ev.getY();
                        imageHeight = imageView.getHeight();
                    }
                    // Example: a pull starting at y 100 with the finger now at 260 gives 80, so a
                    // 300px picture becomes 380px. Moving upward gives zero or less, and the event
                    // falls through to normal scrolling.
                    float pull = startY < 0 ? 0 : (ev.getY() - startY) / 2;
                    if (pull > 0 && lp != null) {
                        lp.height = imageHeight + (int) pull;
                        imageView.setLayoutParams(lp);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // An imageHeight of 0 means the picture had no height when recorded, so
                    // nothing is restored.
                    if (startY >= 0 && lp != null && imageHeight > 0) {
                        lp.height = imageHeight;
                        imageView.setLayoutParams(lp);
                    }
                    startY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

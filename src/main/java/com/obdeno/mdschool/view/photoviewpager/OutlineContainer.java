/*
 * Draws a white 2-pixel rectangle on top of whatever the frame's children draw.
 */
package com.obdeno.mdschool.view.photoviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

/** Frame around one JazzyViewPager page that draws a thin outline over its page. */
public class OutlineContainer extends FrameLayout {
    private final Paint paint = new Paint();

    public OutlineContainer(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the outline stays on top of them.
        super.dispatchDraw(canvas);
        // The inset of 1 is half the stroke width, which keeps the whole stroke inside the view's
        // bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}

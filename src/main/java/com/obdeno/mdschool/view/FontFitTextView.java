/*
 * Records the text size from the layout as the upper bound. Each measure restarts from that bound,
 * so text that later gets shorter can grow back to it.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** TextView that shrinks its text size (down to 6px) until the text fits on one line of its width. */
public class FontFitTextView extends TextView {
    private float maxSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            float size = maxSize;
            getPaint().setTextSize(size);
            // Steps down one pixel at a time. Example: a 40px start whose text first fits at 33px
            // takes seven decrements; a width of zero or less skips the fitting.
            while (size > 6 && getPaint().measureText(getText().toString()) > width) {
                getPaint().setTextSize(--size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

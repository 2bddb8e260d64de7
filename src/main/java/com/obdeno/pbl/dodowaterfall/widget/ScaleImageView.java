/*
 * Measures an ImageView from its given width and a stored picture size: once both setters have
 * received positive values, onMeasure sets the height to width × imageHeight / imageWidth; until
 * then ImageView's own measuring is used.
 */
package com.obdeno.pbl.dodowaterfall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView that keeps the width:height ratio given by setImageWidth/setImageHeight at any width. */
public class ScaleImageView extends ImageView {
    private int imageWidth, imageHeight;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the box and crops any edge that does not fit the ratio.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageWidth(int w) {
        imageWidth = w;
    }

    public void setImageHeight(int h) {
        imageHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (imageWidth > 0 && imageHeight > 0 && width > 0) {
            // Integer division truncates: width 300 with a 640×480 picture gives 300 × 480 / 640 =
            // 225.
            setMeasuredDimension(width, width * imageHeight / imageWidth);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

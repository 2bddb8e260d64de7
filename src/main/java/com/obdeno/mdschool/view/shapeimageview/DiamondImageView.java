/*
 * Cuts the picture's drawing to a rhombus whose corners sit at the midpoints of the view's four
 * sides, recomputed from the current size on every draw.
 */
package com.obdeno.mdschool.view.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView that shows its picture cut to a diamond (a square standing on a corner). */
public class DiamondImageView extends ImageView {
    private final Path diamond = new Path();

    public DiamondImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        diamond.reset();
        diamond.moveTo(w / 2, 0);
        diamond.lineTo(w, h / 2);
        diamond.lineTo(w / 2, h);
        diamond.lineTo(0, h / 2);
        diamond.close();
        // The save and restore pair keeps the diamond clip to the image only, so later drawing on
        // this canvas is not clipped.
        canvas.save();
        canvas.clipPath(diamond);
        super.onDraw(canvas);
        canvas.restore();
    }
}

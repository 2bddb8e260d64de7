/*
 * A Drawable that paints one bitmap at the canvas origin with dithering and bitmap filtering, and
 * sizes itself to that bitmap. Alpha and colour filters are stored on the single paint, so they
 * take effect on the next draw.
 */
package com.obdeno.mdschool.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapPaintDrawable extends Drawable {
    protected Bitmap bitmap;
    protected Paint paint;

    public BitmapPaintDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn unscaled at 0,0; the drawable's bounds are not applied.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap's content or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic and minimum sizes both equal the bitmap's pixel size, so a null bitmap throws
        // here.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }
}

package com.obdeno.mdschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture through a base matrix (the picture fitted to the view as the
 * DisplayType says) and a user matrix (zoom and pan on top of it).
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** The picture at its own size. */
        NONE,
        /** Scaled to fit the view. */
        FIT_TO_SCREEN,
        /** Scaled down to fit only when larger than the view. */
        FIT_IF_BIGGER
    }

    protected final Matrix baseMatrix = new Matrix(), userMatrix = new Matrix();
    private final Matrix display = new Matrix();
    private DisplayType displayType = DisplayType.FIT_IF_BIGGER;
    protected float minZoom = 1f, maxZoom = 4f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fit();
    }

    /** Shows the bitmap with the given user matrix; zoom bounds below 1 keep the defaults. */
    public void displayBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        this.minZoom = minZoom > 0 ? minZoom : 1f;
        this.maxZoom = maxZoom > 0 ? maxZoom : 4f;
        super.setImageBitmap(bitmap);
        userMatrix.set(matrix != null ? matrix : new Matrix());
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) return; // called from the parent constructor, before fields exist; onLayout fits later
        userMatrix.reset();
        fit();
    }

    /** Back to the fitted picture, without zoom or pan. */
    public void reset() {
        userMatrix.reset();
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            float w = getWidth(), h = getHeight(), dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float scale = displayType == DisplayType.NONE ? 1f : Math.min(w / dw, h / dh);
            if (displayType == DisplayType.FIT_IF_BIGGER) scale = Math.min(1f, scale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        }
        apply();
    }

    protected void apply() {
        display.set(baseMatrix);
        display.postConcat(userMatrix);
        setImageMatrix(display);
    }

    /** Where the picture is drawn now, in view coordinates. */
    protected RectF bitmapRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        display.mapRect(r);
        return r;
    }

    public float getScale() {
        float[] v = new float[9];
        userMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }
}

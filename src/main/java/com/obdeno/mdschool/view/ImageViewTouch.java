/*
 * Pinch zoom, drag panning and double-tap zoom on top of ImageViewTouchBase. Every gesture edits
 * the inherited userMatrix, then calls apply() to redraw. Touches go to the scale detector first,
 * and to the gesture detector only while no pinch is running. getScale() reads the user matrix
 * alone, so a scale of 1 means the fitted picture with no user zoom.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Picture view for the photo pagers: pinch to zoom, drag to pan a zoomed picture, double tap to zoom in or back. */
public class ImageViewTouch extends ImageViewTouchBase {
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch step scales by the detector's factor since its previous step, about
                // the point between the fingers.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Returning false when not zoomed in means the drag is not used to pan a picture
                // that already fits.
                if (getScale() <= 1f) return false;
                userMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The factor is relative to the current scale. From scale 1 with maxZoom 4 it asks
                // for 2, so zoomBy ends at scale 2. With maxZoom 1.5 the target is capped at 1.5.
                if (getScale() > 1f) reset();
                else zoomBy(Math.min(2f, maxZoom), e.getX(), e.getY());
                return true;
            }
        });
    }

    protected void zoomBy(float factor, float x, float y) {
        // The result is clamped to [minZoom, maxZoom]. For example, at scale 1.5 with factor 4 and
        // maxZoom 4, the target becomes 4 rather than 6.
        float target = Math.max(minZoom, Math.min(maxZoom, getScale() * factor));
        // This turns the clamped target back into the step to apply. In the example that is 4 /
        // 1.5 ≈ 2.67, which makes getScale() land on 4 exactly.
        float f = target / getScale();
        userMatrix.postScale(f, f, x, y);
        apply();
    }

    /** Whether a drag in the direction (positive = to the right) would pan the picture rather than reach its edge. */
    public boolean canScroll(int direction) {
        // bitmapRect() is null when no drawable is set, so an empty view can never be panned.
        RectF r = bitmapRect();
        if (r == null || getScale() <= 1f) return false;
        // A drag to the right pans only while the picture's left edge is off-screen to the left. A
        // drag to the left pans only while its right edge lies past the view's width.
        return direction > 0 ? r.left < 0 : r.right > getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can track fingers going down and up.
        scaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector is skipped, so moving two fingers does not also pan
        // or count as taps.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Always returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}

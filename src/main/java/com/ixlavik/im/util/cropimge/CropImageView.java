/*
 * A crop view built on CropViewBase's matrix zoom and pan. It keeps a list of CropHighlightView
 * frames, draws them over the image, and copies every image-matrix change into each frame's
 * imageMatrix so the frames move with the picture. setCropBitmap shows a bitmap with one square
 * frame. Touches either pick among frames in select mode or drag and resize the grabbed frame.
 * Afterwards the view zooms so the frame spans about 60% of the view and pans to keep the frame
 * inside its bounds. cropSettings must be supplied through setBitmapListener before the first
 * touch event.
 */
package com.ixlavik.im.util.cropimge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * CropImageView:扩展CropViewBase，提供图片裁剪功能支持
 * 包含裁剪框，裁剪选择操作处理
 *
 */
public class CropImageView extends CropViewBase {
	
	public ArrayList<CropHighlightView> highlightViews = new ArrayList<CropHighlightView>();
    /**
     * The frame grabbed by the current drag; it is set on ACTION_DOWN and reset to null on
     * ACTION_UP.
     */
    CropHighlightView activeView = null;

    /**
     * The last touch position, refreshed on every move so handleMotion receives the step since the
     * previous event rather than the whole drag.
     */
    float touchStartX;
    float touchStartY;
    /**
     * The hitTest code for the grabbed part; 32 means the whole frame moves.
     */
    int activeHandle;
    private CropSettings cropSettings;

    public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Clears focus on every frame, then focuses only the first one whose hitTest result is not 1,
     * so at most one frame is focused after each call.
     */
    private void updateSelection(MotionEvent event) {
        for (int i = 0; i < highlightViews.size(); i++) {
            CropHighlightView hv = highlightViews.get(i);
            hv.setFocus(false);
            hv.update();
        }
        for (int i = 0; i < highlightViews.size(); i++) {
            CropHighlightView hv = highlightViews.get(i);
            int haveHitHighlight = hv.hitTest(event.getX(), event.getY());
            // 1 表示未命中裁剪框
            if (haveHitHighlight != 1) {
                if (!hv.isFocused()) {
                    hv.setFocus(true);
                    hv.update();
                }
                break;
            }
        }
        invalidate();
    }
    
	/**
	 * Computes the pan that pulls the frame's drawRect back inside this view's left, top, right
	 * and bottom, with a gap on the left or top taking priority over one on the right or bottom.
	 * Example: a view left of 0 and r.left of -30 give panDeltaX 30, which shifts the image and
	 * the frames 30 px right.
	 */
	private void keepInBounds(CropHighlightView hv) {
		Rect r = hv.drawRect;

		int panDeltaX1 = Math.max(0, this.getLeft() - r.left);
		int panDeltaX2 = Math.min(0, this.getRight() - r.right);

		int panDeltaY1 = Math.max(0, this.getTop() - r.top);
		int panDeltaY2 = Math.min(0, this.getBottom() - r.bottom);

		int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
		int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

		if (panDeltaX != 0 || panDeltaY != 0) {
			postTranslateAndApply(panDeltaX, panDeltaY);
		}
	}
	
	/**
	 * The target scale makes the drawRect span 60% of the view in its tighter direction; it is
	 * multiplied by the current scale and floored at 1. The animated zoom runs only when it
	 * changes the scale by more than 10%. Example: a 1000x1000 view, a 400x400 drawRect and scale
	 * 1 give 1.5, a 33% change, so the zoom animates over 300 ms around the crop rect's centre
	 * mapped to view coordinates. keepInBounds runs right away, before the posted animation.
	 */
	private void zoomToHighlight(CropHighlightView hv) {
		final float scale = 0.6f;
		Rect r = hv.drawRect;

		final float width = r.width();
		final float height = r.height();

		float newScale = Math.min(getWidth() / width * scale, getHeight()
				/ height * scale);
		newScale = Math.max(1, newScale
				* this.getScale());

		if ((Math.abs(getScale() - newScale) / newScale) > .1) {
			float[] coordinates = new float[] { hv.cropRect.centerX(),
					hv.cropRect.centerY() };
			this.getImageMatrix().mapPoints(coordinates);
			this.animateZoom(newScale,coordinates[0],coordinates[1],300f);
		}

		this.keepInBounds(hv);
	}
    
    /**
     * zoomIn, zoomAtPoint and zoomOut reset each frame's imageMatrix to the whole image matrix,
     * while panBy only adds the same translation; both keep the frames aligned with the image.
     */
    @Override
    protected void zoomIn() {
        super.zoomIn();
        for (CropHighlightView hv:highlightViews) {
            hv.imageMatrix.set(getImageMatrix());
            hv.update();
        }
    }

    /**
     * centerImage and postTranslateAndApply go through panBy, so their shifts reach the frames
     * too.
     */
    @Override
    protected void panBy(float dx, float dy) {
        super.panBy(dx, dy);
        for (int i = 0; i < highlightViews.size(); i++) {
			CropHighlightView hv = highlightViews.get(i);
			hv.imageMatrix.postTranslate(dx, dy);
			hv.update();
		}
    }

    @Override
    protected void zoomAtPoint(float scale, float centerX, float centerY) {
        super.zoomAtPoint(scale, centerX, centerY);

        for (CropHighlightView hv:highlightViews) {
            hv.imageMatrix.set(getImageMatrix());
            hv.update();
        }
    }

    /**
     *  设置裁剪图片
     *
     * @param bitmap  bitmap
     */
    public void setCropBitmap(Bitmap bitmap) {
		// super.setImageBitmap records the bitmap in bitmapInfo at once, so its size is available
		// below even if setBitmap has to wait for layout to fit it.
		super.setImageBitmap(bitmap);
		setBitmap(bitmap,true);
        setImageMatrix(computeDisplayMatrix());

        int width = bitmapInfo.getWidth();
        int height = bitmapInfo.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        // Make the default size about 4/5 of the width or height
        int cropWidth = Math.min(width, height) * 4 / 5;
        int cropHeight = cropWidth;

        // Example: a 1000x800 bitmap gives a 640x640 frame at x 180, y 80, centred in image
        // coordinates.
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        CropHighlightView hv = new CropHighlightView(this);
        hv.init(computeDisplayMatrix(), imageRect, cropRect, true, true);
        hv.setFocus(true);
        setHighlight(hv);
        zoomToHighlight(hv);
        hv.setMode(CropHighlightView.HighlightMode.None);
        centerImage(true, true);
        invalidate();
	}

    public void setBitmapListener(CropSettings cropSettings) {
        this.cropSettings = cropSettings;
    }

    /**
     * Replaces any existing frames with the single given one.
     */
    public void setHighlight(CropHighlightView view) {
        highlightViews.clear();
        highlightViews.add(view);
        invalidate();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
        for (CropHighlightView hv:highlightViews) {
            hv.imageMatrix.set(getImageMatrix());
            hv.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frames are drawn after the image, so they appear on top of it.
        super.onDraw(canvas);
        for (int i = 0; i < highlightViews.size(); i++) {
            highlightViews.get(i).draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout refits the base matrix first, so the frames copy the updated image
        // matrix; once a bitmap is present, a frame flagged pendingZoom is zoomed to.
        super.onLayout(changed, left, top, right, bottom);

        Bitmap bitmap = bitmapInfo.getBitmap();
        if (bitmap != null) {
            for (CropHighlightView hv:highlightViews) {
                hv.imageMatrix.set(getImageMatrix());
                hv.update();
                if (hv.pendingZoom) {
                    this.zoomToHighlight(hv);
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When cropSettings.locked is set, the event is left alone and false is returned, so it is
        // not consumed; otherwise every action is consumed.
        boolean canScroll = true;
        CropSettings bs = cropSettings;
        if (bs.locked) {
            canScroll = false;
        }else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (bs.selectMode) {//选择model下
                        updateSelection(event);
                        break;
                    }
                    //否则，移动或调整裁剪框
                    for (int i = 0; i < highlightViews.size(); i++) {
                        CropHighlightView hv = highlightViews.get(i);
                        // Only the first frame that hitTest reports as hit is grabbed; hit code 32
                        // selects Move mode and any other hit selects Grow.
                        int edge = hv.hitTest(event.getX(), event.getY());
                        // 1 表示未命中，32 表示移动整个裁剪框
                        if (edge != 1) {
                            this.activeHandle = edge;
                            this.activeView = hv;
                            this.touchStartX = event.getX();
                            this.touchStartY = event.getY();
                            this.activeView
                                    .setMode((edge == 32) ? CropHighlightView.HighlightMode.Move
                                            : CropHighlightView.HighlightMode.Grow);
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // In select mode, lifting the finger commits the focused frame as
                    // cropSettings.selectedHighlight, hides every other frame, zooms to it and
                    // leaves select mode; returning here skips the recentring below.
                    if (bs.selectMode) {
                        for (int i = 0; i < highlightViews.size(); i++) {
                            CropHighlightView hv = highlightViews.get(i);
                            if (hv.isFocused()) {
                                bs.selectedHighlight = hv;
                                for (int j = 0; j < highlightViews.size(); j++) {
                                    if (j == i) {
                                        continue;
                                    }
                                    highlightViews.get(j).setHidden(true);
                                }
                                zoomToHighlight(hv);
                                cropSettings.selectMode = false;
                                return true;
                            }
                        }
                    } else if (this.activeView != null) {
                        zoomToHighlight(this.activeView);
                        this.activeView.setMode(CropHighlightView.HighlightMode.None);
                    }
                    // Cleared on every release, so a later move without a new down does nothing.
                    this.activeView = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (bs.selectMode) {
                        updateSelection(event);
                        break;
                    }
                    if (this.activeView != null) {
                        // Passes only the movement since the last event, then keeps the frame
                        // inside the view.
                        this.activeView.handleMotion(this.activeHandle, event.getX()
                                - this.touchStartX, event.getY() - this.touchStartY);
                        this.touchStartX = event.getX();
                        this.touchStartY = event.getY();
                        this.keepInBounds(this.activeView);
                    }
                    break;
            }

            // Up and move events that reach this point recentre the image, which also shifts the
            // frames through panBy.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    this.centerImage(true, true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.centerImage(true, true);
                    break;
            }

        }

        if (canScroll) {
            return true;
        } else{
            return false;
        }
	}
}

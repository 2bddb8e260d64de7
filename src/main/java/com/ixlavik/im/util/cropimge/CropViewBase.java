/*
 * A matrix-driven ImageView that shows one bitmap through displayMatrix. displayMatrix is built
 * from baseMatrix, which fits the bitmap into the view, followed by suppMatrix, which holds the
 * user's zoom and pan. getScale reads suppMatrix's x scale, so 1 means the fitted size; zoomOutBy
 * floors at 1, and zoomAtPoint caps at maxZoom, which is recomputed each time a bitmap is applied.
 * A bitmap applied before the view has a width is held in pendingRunnable and run from onLayout
 * after the layout size is recorded. Subclasses override panBy and the zoom methods to follow
 * every transform, and BitmapLoadListener hears about each replaced bitmap.
 */
package com.ixlavik.im.util.cropimge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

/**
 *  负责图片移动和缩放 ImageView功能的扩展
 */

public abstract class CropViewBase extends ImageView {

    /**
     * 日志标识符
     */
    private static final String TAG = "ImageViewTouchBase";
    /**
     * 图片缩放的步骤值
     */
    static final float ZOOM_STEP = 1.25F;
    /**
     * 用于设置bitmap，矩阵变换
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * 用于记录图片变换
     */
    protected Matrix suppMatrix = new Matrix();
    /**
     * The shared result of computeDisplayMatrix, overwritten on each call, so a caller that keeps
     * the reference sees later changes.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * A scratch buffer refilled by getMatrixValue on every read.
     */
    private final float[] matrixValues = new float[9];
    /**
     * 移动
     */
    public static final int MODE_DRAG = 1;
    /**
     * 缩放
     */
    public static final int MODE_ZOOM = 2;
    /**
     * 无模式
     */
    public static final int MODE_NONE = 0;
    /**
     * 图片宽度，高度
     */
    protected int bitmapWidth;
    protected int bitmapHeight;
    /**
     * 最大缩放
     */
    float maxZoom;
    /**
     * bitmap改变监听器
     */
    private BitmapLoadListener listener;
    /**
     * bitmap信息
     */
    public final BitmapInfo bitmapInfo = new BitmapInfo(null);

    /**
     * layout的宽度，高度
     */
    int layoutWidth = -1, layoutHeight = -1;
    /**
     * touch移动模式
     */
    protected int touchMode = MODE_NONE;
    /**
     * 用于执行缩放动画
     */
    protected Handler handler = new Handler();

    /**
     * 任务Runnable
     */
    private Runnable pendingRunnable = null;

    /**
     * 构造方法
     */
    public CropViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CropViewBase(Context context) {
		super(context);
		init();
	}

    /**
     *
     * @param bitmap bitmap
     * @param rotation 旋转角度
     */
    private void setImageBitmapInternal(Bitmap bitmap, int rotation) {
		super.setImageBitmap(bitmap);
		Drawable d = getDrawable();
		if (d != null) {
			d.setDither(true);
		}
		// The drawable is replaced first, then the bitmap in bitmapInfo. The listener gets the
		// previous bitmap only when one existed and differs from the new one, so the first set, or
		// re-setting the same bitmap, stays silent.
		Bitmap old = bitmapInfo.getBitmap();
		bitmapInfo.setBitmap(bitmap);
		bitmapInfo.setRotation(rotation);
		if (old != null && old != bitmap && listener != null) {
			listener.onBitmapLoaded(old);
		}
	}

    /**
     * 负责将bitmap信息中的图片填入到matrix中
     * @param bitmapInfo bitmap信息
     * @param matrix 变换矩阵
     */
    private void fitBitmapTo(BitmapInfo bitmapInfo, Matrix matrix) {
		// The scale is the smaller of the width and height ratios, capped at 2, and is applied
		// after bitmapInfo's own matrix; the translation splits the leftover space in half
		// (MAX_SCALE is 2) to centre the result. Example: a 1080x1920 view and a 2000x1000 bitmap
		// give scale 0.54 and offsets 0 and 690.
		float width = getWidth();
		float height = getHeight();
		float bitmapWidth = bitmapInfo.getWidth();
		float bitmapHeight = bitmapInfo.getHeight();

		matrix.reset();

		final float MAX_SCALE = 2.0F;
		float scale = Math.min(width / bitmapWidth, MAX_SCALE);
		scale = Math.min(scale, height / bitmapHeight);
		matrix.postConcat(bitmapInfo.getMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate((width - bitmapWidth * scale) / MAX_SCALE,
				(height - bitmapHeight * scale) / MAX_SCALE);
	}

	private void init() {
		// The MATRIX scale type makes the ImageView draw with whatever matrix setImageMatrix
		// supplies.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

    /**
     * 根据matrix和scale从matrix中获取scale值
     * @param matrix matrix
     * @return scale
     */
    protected float getScaleFromMatrix(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

    /**
     * 根据matrix和scale从matrix中获取scale值
     * @param matrix 变换矩阵
     * @param whichValue 参数种类
     * @return scale
     */
    protected float getMatrixValue(Matrix matrix, int whichValue) {
		matrix.getValues(matrixValues);
		return matrixValues[whichValue];
	}

    /**
     * 调用zoomInBy方法进行放大
     */
    protected void zoomIn() {
		zoomInBy(ZOOM_STEP);
	}

    /**
     * 以控件中心为缩放点，缩放到指定比例
     * @param scale scale
     */
    protected void zoomToCenter(float scale) {
		float cx = getWidth() / 2F;
		float cy = getHeight() / 2F;
		zoomAtPoint(scale, cx, cy);
	}

    /**
     * 图片移动，修改suppMatrix
     * @param dx x方向的偏移
     * @param dy y方向的偏移
     */
    protected void panBy(float dx, float dy) {
		// Only changes suppMatrix; it shows on screen only after
		// setImageMatrix(computeDisplayMatrix()), as postTranslateAndApply and centerImage do.
		suppMatrix.postTranslate(dx, dy);
	}

    /**
     * 在中心点，将图片按照scale比例放大
     * @param scale 缩放的大小
     * @param centerX 中心点x坐标
     * @param centerY 中心点y坐标
     */
    protected void zoomAtPoint(float scale, float centerX, float centerY) {
        // scale is an absolute target; it is capped at maxZoom and turned into a factor relative
        // to the current scale. Example: a target of 2 at a current scale of 1.6 posts a 1.25
        // factor around the given point.
        if(scale > maxZoom)
            scale = maxZoom;
		float deltaScale = scale / getScale();
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(computeDisplayMatrix());

		// 缩放图片大小了之后再居中显示
		centerImage(true, true);
	}

    /**
     * 以指定点为中心，动画缩放图片
     * @param scale 缩放比例
     * @param centerX x方向的中心点
     * @param centerY y方向的中心点
     * @param durationMs 缩放的时间
     */
    protected void animateZoom(float scale, float centerX, float centerY,
			float durationMs) {
		// The starting scale, start time and per-millisecond change go to a ZoomAnimation posted
		// on handler. Example: going from 1 to 1.5 over 300 ms is about 0.00167 per ms.
		float incrementPerMsX = (scale - getScale()) / durationMs;
		float oldScale = getScale();
		long startTime = System.currentTimeMillis();

		handler.post(new ZoomAnimation(this,durationMs, startTime, oldScale,incrementPerMsX,centerX, centerY));
	}

    /**
     * 显示Bitmap
     * @param bitmap bitmap
     * @param reset  是否复原Matrix
     */
    public void setBitmap(Bitmap bitmap, boolean reset) {
		applyBitmapInfo(new BitmapInfo(bitmap), reset);
	}

	public void setBitmapListener(BitmapLoadListener listener) {
		this.listener = listener;
	}

    public void applyBitmapInfo(BitmapInfo bitmapInfo, boolean reset) {
        // Until the view has been measured, the call is stored as pendingRunnable, replacing any
        // earlier pending one, and nothing changes now; onLayout runs it later.
        if(getWidth() <= 0) {//如果当前控件还没有测量
            this.pendingRunnable = new ApplyBitmapRunnable(this, bitmapInfo,reset);
            return;
        }
        //显示图片
        Bitmap modifiedBitmap = bitmapInfo.getBitmap();
        if (modifiedBitmap != null) {
            //在baseMatrix基本变换矩阵中填充bitmapInfo
            fitBitmapTo(bitmapInfo, this.baseMatrix);
            setImageBitmapInternal(bitmapInfo.getBitmap(), bitmapInfo.getRotation());
        } else {
            // A null bitmap clears the base fit and the drawable.
            baseMatrix.reset();
            setImageBitmap(null);
        }
        //reset=true, 复原supp矩阵
        if (reset) {
            suppMatrix.reset();
        }
        //根据baseMatrix和suppMatrix生成变换矩阵displayMatrix,并显示图片
        setImageMatrix(computeDisplayMatrix());
        // maxZoom is recomputed for every applied bitmap; a null bitmap gives 1.
        maxZoom = computeMaxScale();
    }

    /**
     * 负责将图片居中显示
     * @param horizontal 是否水平居中
     * @param vertical 是否垂直居中
     */
    public void centerImage(boolean horizontal, boolean vertical) {
        // Maps the bitmap bounds through the display matrix. On each axis, an image smaller than
        // the view is centred, while a larger one is only pulled back when it leaves a gap at an
        // edge. Example: a view height of 1000 and an image height of 600 with top 100 give deltaY
        // 100, moving the top to 200.
        if(null != bitmapInfo.getBitmap()) {
            Matrix m = computeDisplayMatrix();
            float height = 0;
            float width = 0;
            RectF rect = new RectF(0,0,bitmapInfo.getBitmap().getWidth(),bitmapInfo.getBitmap().getHeight());
            m.mapRect(rect);
            height = rect.height();
            width = rect.width();

            float deltaX = 0, deltaY = 0;
            //图片较小，直接居中显示
            if(vertical){
                int viewHeight = getHeight();
                if(height < viewHeight) {
                    deltaY = (viewHeight - height)/2 - rect.top;
                } else if (rect.top > 0) {
					deltaY = -rect.top;
				} else if (rect.bottom < viewHeight) {
					deltaY = getHeight() - rect.bottom;
				}
            }
            if(horizontal){
                int viewWidth = getWidth();
                if(width < viewWidth) {
                    deltaX = (viewWidth - width)/2 - rect.left;
                } else if (rect.left > 0) {
					deltaX = -rect.left;
				} else if (rect.right < viewWidth) {
					deltaX = viewWidth - rect.right;
				}
            }
            // The shift goes through panBy, so subclasses that override panBy move along with it.
            panBy(deltaX,deltaY);
            setImageMatrix(computeDisplayMatrix());
        }
    }

    /**
     * 调用缩小方法，具体实现在zoomOutBy方法中
     */
    protected void zoomOut() {
		zoomOutBy(ZOOM_STEP);
	}

    /**
     * 图片放大
     * @param n 放大的系数
     */
    protected void zoomInBy(float n) {
        // The limit is checked before the step, so with scale 3 and maxZoom 3.5 one 1.25 step ends
        // at 3.75.
        if(this.getScale() >= this.maxZoom) {
			return;
		}

        if(this.bitmapInfo.getBitmap() == null) {
			return;
		}

        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;

        // Scales about the view centre and, unlike zoomOutBy, does not recentre afterwards.
        this.suppMatrix.postScale(n, n, centerX, centerY);
        this.setImageMatrix(this.computeDisplayMatrix());
    }
    /**
     * 平移并且显示图片
     */
    protected void postTranslateAndApply(float dx, float dy) {
        panBy(dx,dy);
        this.setImageMatrix(this.computeDisplayMatrix());
    }

    /**
     * 清空图片
     */
    public void clearBitmap() {
        setBitmap(null,true);
    }

    /**
     * 按照n为缩小系数，对图片缩放
     * @param n 系数
     */
    protected void zoomOutBy(float n) {
        if(this.bitmapInfo.getBitmap() == null)
			return;

        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        // The step is tried on a copy first. If it would drop below 1, suppMatrix is reset to
        // plain scale 1, which also drops any pan, and centerImage then repositions the image.
        // Example: scale 1.2 divided by 1.25 gives 0.96, so the reset applies.
        Matrix tmp = new Matrix(this.suppMatrix);

        tmp.postScale(1F / n, 1F / n, centerX, centerY);
        if(getScaleFromMatrix(tmp) < 1F) {
            this.suppMatrix.setScale(1F, 1F, centerX, centerY);
        } else {
            this.suppMatrix.postScale(1F / n, 1F / n, centerX, centerY);
        }
        this.setImageMatrix(this.computeDisplayMatrix());
        centerImage(true, true);
    }

    /**
     * 根据suppMatrix返回缩放比例的值
     * @return 缩放比例
     */
    public float getScale() {
		return getScaleFromMatrix(suppMatrix);
	}

    /**
     * 根据baseMatrix和suppMatrix计算图片变换的矩阵
     * @return displayMatrix图片变换矩阵
     */
    protected Matrix computeDisplayMatrix() {
        // baseMatrix is applied first and suppMatrix second, so the user's zoom and pan act in
        // view coordinates on the already fitted image.
        displayMatrix.set(baseMatrix);//baseMatrix
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * 计算最大的缩放比例
     * @return maxScale
     */
    protected float computeMaxScale() {
        // maxZoom is 4 times the larger bitmap-to-layout ratio and never below 1. Example: a
        // 2000x1000 bitmap in a 1000x2000 layout gives max(2, 0.5) * 4 = 8.
        float scale = 1.0F;
        if(bitmapInfo.getBitmap() != null) {
            final float MAX_ZOOM = 4;
            scale = Math.max((float) bitmapInfo.getWidth() / layoutWidth, (float) bitmapInfo.getHeight() / (float) layoutHeight) *MAX_ZOOM;
			if (scale < 1.0F) {
				scale = 1.0F;
			}
        }

        return scale;
    }

    /**
     * back按键回调函数
     * @param keyCode 按钮值
     * @param event KeyEvent
     * @return true or false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back while zoomed in returns to scale 1 at the view centre and consumes the key;
        // otherwise the key is passed on.
        if(keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1F) {
            zoomToCenter(1);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 布局时记录尺寸，执行等待中的任务并重新适配图片
     * @param changed 是否改变
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.layoutWidth = right - left;
        this.layoutHeight = bottom - top;

        // The layout size is stored before the pending apply runs, so its computeMaxScale sees
        // real sizes; the field is cleared first, so the runnable runs only once.
        Runnable r = this.pendingRunnable;
        if(r != null) {
            this.pendingRunnable = null;
            r.run();
        }

        // The base fit is redone on each layout, so a size change refits the bitmap, while
        // suppMatrix keeps the user's zoom and pan.
        if(this.bitmapInfo.getBitmap() != null) {
            this.fitBitmapTo(this.bitmapInfo, this.baseMatrix);
            this.setImageMatrix(this.computeDisplayMatrix());
        }

    }

    /**
     * 设置显示bitmap
     * @param bitmap bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Rotation 0 is recorded; bitmapInfo and the drawable change, but baseMatrix is not
        // refitted here.
        setImageBitmapInternal(bitmap,0);
    }

    /**
     * 内部类
     * BitmapLoadListener接口
     */
    public static interface BitmapLoadListener {
		/**
		 * Receives the bitmap that was just replaced by a different one.
		 */
		public void onBitmapLoaded(Bitmap old);
	}
}

/*
 * Wraps a camera preview with pinch zoom, tap-to-focus, a focus indicator, a watermark overlay and
 * photo saving. The constructor inflates the layout and sizes the zoom seek bar from the preview's
 * zoom limit. It then registers an accelerometer listener and installs the touch listener that
 * handles all gestures. In takePicture the front camera captures at once, while the back camera
 * only starts auto-focus through the shared autoFocusCallback and sets focusing. PhotoSaver turns
 * captured JPEG bytes into a bitmap, draws the visible watermark layout over it, and writes a JPEG
 * shrunk toward a size limit, recording the file's path in the static lastSavedPath.
 */
package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.obdeno.mdschool.R;
import com.obdeno.meetwalk.util.CounterHolder;
import com.obdeno.meetwalk.util.MediaFileUtil;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CameraContainer extends RelativeLayout {
    /**
     * Static, so it is shared by every container; save overwrites it before the write is
     * attempted, so after a failed write it still names the file that was not written.
     */
    public static String lastSavedPath = "";
    private SensorManager sensorManager;

    CameraView cameraView;

    TempImageView tempImageView;
    PhotoListener pictureListener;
    FocusImageView focusImageView;
    SeekBar zoomSeekBar;
    private FrameLayout waterMarkLayout;

    Handler handler;
    PhotoSaver photoSaver;

    /**
     * Per-axis accelerometer values kept as previous reading, current reading and the change
     * between them, all starting at zero.
     */
    float lastX = 0.0F;
    float lastY = 0.0F;
    float lastZ = 0.0F;
    float currentX = 0.0F;
    float currentY = 0.0F;
    float currentZ = 0.0F;
    float deltaX = 0.0F;
    float deltaY = 0.0F;
    float deltaZ = 0.0F;


    /**
     * Callbacks for a captured picture; TempImageView calls onPhotoReady when its animation ends,
     * passing the bitmap it showed and its mirrored flag as frontCamera.
     */
    public interface PhotoListener {

        void onPictureTaken(Bitmap bmp);

        void onPhotoReady(Bitmap bmp, boolean frontCamera);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The sensor manager must be set before registerSensor below, which uses it.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        initViews(context);
        registerSensor(context);

        handler = new Handler();

        setOnTouchListener(new TouchZoomListener());
    }

    private void initViews(Context context) {
        inflate(context, R.layout.camera_container, this);

        cameraView = (CameraView) findViewById(R.id.cameraView);
        tempImageView = (TempImageView) findViewById(R.id.tempImageView);
        focusImageView = (FocusImageView) findViewById(R.id.focusImageView);
        waterMarkLayout = (FrameLayout) findViewById(R.id.waterMark);
        waterMarkLayout.setVisibility(View.VISIBLE);
        zoomSeekBar = (SeekBar) findViewById(R.id.zoomSeekBar);
        // getMaxZoom returns -1 when no camera is open or zoom is unsupported; in that case the
        // seek bar keeps its default maximum and gets no change listener.
        int maxZoom = cameraView.getMaxZoom();
        if (maxZoom > 0) {
            zoomSeekBar.setMax(maxZoom);
            zoomSeekBar.setOnSeekBarChangeListener(zoomChangeListener);
        }
    }

    /**
     * After toggling, a back camera is focused at the view centre with the indicator shown there.
     * A front camera only sets pendingFocus, because focusAt does nothing for a front camera.
     */
    public void switchCamera() {
        cameraView.toggleCamera();
        if (!cameraView.frontCamera) {
            cameraView.focusAt(new Point(getWidth() / 2,getHeight() / 2),autoFocusCallback);
            focusImageView.startFocus(new Point(getWidth() / 2, getHeight() / 2));
        } else {
            pendingFocus = true;
        }
    }

    public CameraView.FlashMode getFlashMode() {
        return cameraView.getFlashMode();
    }

    public void setFlashMode(CameraView.FlashMode flashMode) {
        cameraView.setFlashMode(flashMode);
    }

    /**
     * Set to true when takePicture starts a back-camera auto-focus.
     */
    boolean focusing = false;
    public void takePicture(PhotoListener pictureListener) {
        this.pictureListener = pictureListener;
        // The front camera shoots right away, the back camera focuses on the center first
        if (cameraView.frontCamera) {
            capturePhoto(pictureCallback,this.pictureListener);
        } else {
            // Centre of this view in its own coordinates, e.g. a 1080x1920 view gives (540, 960);
            // only the indicator uses it, since autoFocus is called directly and keeps the
            // camera's current focus areas.
            int top = (getBottom()-getTop())/2;
            int left = (getRight()-getLeft())/2;
            Point p = new Point(left,top);
            cameraView.getCamera().autoFocus(autoFocusCallback);
            focusImageView.startFocus(p);
            focusing = true;
        }
    }

    /**
     * Hands the JPEG callback to CameraView.takePicture, which dereferences the camera, so a
     * camera must be open.
     */
    public void capturePhoto(Camera.PictureCallback pictureCallback,PhotoListener pictureListener) {
        cameraView.takePicture(pictureCallback,pictureListener);
    }

    /**
     * Created with the container and attached to the seek bar in initViews only when zoom is
     * available.
     */
    private final SeekBar.OnSeekBarChangeListener zoomChangeListener = new ZoomSeekBarListener(this);

    public int getMaxZoom() {
        return cameraView.getMaxZoom();
    }

    public void setZoom(int zoom) {
        cameraView.setZoom(zoom);
    }

    public int getZoom() {
        return cameraView.getZoom();
    }

    /**
     * One callback shared by takePicture, switchCamera, tap focus and resumeCamera, so every focus
     * request reports to the same object. It is initialized before the constructor body runs.
     */
    final Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    final Camera.PictureCallback pictureCallback = new PictureTakenListener(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Pinch to zoom and tap to focus. A second finger records the finger spacing, and moves with
     * two or more pointers turn changes in spacing into zoom steps. Lifting the last finger either
     * schedules a delayed task after a pinch or focuses the back camera at the tap.
     */
    final class TouchZoomListener implements OnTouchListener {
        final CameraContainer container = CameraContainer.this;
        /**
         * Spacing at the last applied zoom step, so small moves add up until they reach a whole
         * step.
         */
        private float lastSpacing;
        /**
         * ACTION_DOWN during a one-finger gesture, ACTION_POINTER_DOWN once a pinch has begun;
         * reset by each new first touch.
         */
        private int touchMode = MotionEvent.ACTION_DOWN;

        /**
         * Euclidean distance between pointers 0 and 1, so at least two pointers are required; dx
         * 30 and dy 40 give 50.
         */
        private float fingerSpacing(MotionEvent event) {
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A pinch is only tracked when the seek bar exists.
                    if (zoomSeekBar != null) {
                        touchMode = MotionEvent.ACTION_POINTER_DOWN;
                        lastSpacing = fingerSpacing(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
                        float spacing = fingerSpacing(event);
                        // Each 10 pixels of spacing change is one zoom step, truncated toward
                        // zero: spreading by 25 px gives +2, while pinching in by 9 px gives 0 and
                        // nothing changes.
                        int step = (int) ((spacing - lastSpacing) / 10F);
                        if (step >= 1 || step <= -1) {
                            // Clamped to 0..getMaxZoom(); current zoom 39 with maximum 40 and step
                            // +3 gives 40. When getMaxZoom is -1, the value ends at 0.
                            int zoom = step + cameraView.getZoom();
                            if (zoom > cameraView.getMaxZoom()) {
                                zoom = cameraView.getMaxZoom();
                            }
                            if (zoom < 0)
                                zoom = 0;
                            cameraView.setZoom(zoom);
                            // lastSpacing moves only when a step is applied, so leftover spacing
                            // carries into later moves.
                            lastSpacing = spacing;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchMode == MotionEvent.ACTION_POINTER_DOWN) {
                        // The seek bar is the token, so this delayed task can be found or removed
                        // by that token; it runs two seconds after the pinch ends.
                        handler.postAtTime(new HideFocusRunnable(this), zoomSeekBar,
                                SystemClock.uptimeMillis() + 2000L);
                    }else {
                        //触摸屏幕 根据点击位置进行聚焦
                        if (!cameraView.frontCamera) {
                            Point p = new Point((int) event.getX(), (int) event.getY());
                            cameraView.focusAt(p, autoFocusCallback);
                            focusImageView.startFocus(p);
                        }
                    }
                    break;
                // A new first touch ends any earlier pinch state, so a later lift counts as a tap.
                case MotionEvent.ACTION_DOWN:
                    touchMode = MotionEvent.ACTION_DOWN;
                    break;
            }
            // Consuming every event keeps the rest of the gesture (moves, up) arriving at this
            // listener.
            return true;
        }
    }

    /**
     * Intercepting every event keeps children, including the zoom seek bar, from receiving
     * touches, so all gestures go to the container's touch listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Both directories are built by MediaFileUtil with kinds 1 and 2. The constructor creates
     * either one if it is absent.
     */
    final class PhotoSaver {
        private String saveDir = MediaFileUtil.buildCameraFilePath(CameraContainer.this.getContext(), 1);
        private String thumbDir = MediaFileUtil.buildCameraFilePath(CameraContainer.this.getContext(), 2);
        /**
         * Target size for compressToLimit in whole kilobytes; it can be changed with setMaxSizeKb.
         */
        private int maxSizeKb = 200;

        public PhotoSaver(){
            File saveDirFolder = new File(saveDir);
            if (!saveDirFolder.exists()) {
                saveDirFolder.mkdirs();
            }
            File thbDirFolder = new File(thumbDir);
            if (!thbDirFolder.exists()) {
                thbDirFolder.mkdirs();
            }
        }
        /**
         * Returns the watermarked bitmap once the file is written. It returns null with a retry
         * toast when data is null, or null with an error toast and crash report when decoding the
         * stream or writing throws.
         */
        public Bitmap save(byte[] data) {
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                bitmap = addWatermark(bitmap);
                String filename = MediaFileUtil.buildTimestampFileName(".jpg");
                lastSavedPath = saveDir + File.separator + filename;
                File jpgFile = new File(lastSavedPath);
                try {
                    FileOutputStream outStream = new FileOutputStream(jpgFile);
                    // The whole JPEG is compressed in memory first, then written to the file in
                    // one call.
                    ByteArrayOutputStream outStream2 = compressToLimit(bitmap);
                    outStream.write(outStream2.toByteArray());
                    outStream.flush();
                    outStream.close();
                    return bitmap;
                } catch (Exception e) {
                    Toast.makeText(getContext(), "解析相机返回流失败", Toast.LENGTH_SHORT).show();
                    PgyCrashManager.reportCaughtException(getContext(), e);
                }
            } else {
                Toast.makeText(getContext(), "拍照失败，请重试", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        /**
         * Only when the watermark layout is visible: it renders the layout, rotates it by the
         * CounterHolder angle and stretches it over the whole photo on a new ARGB_8888 bitmap. The
         * input photo and intermediate bitmaps are recycled, so callers must use only the returned
         * bitmap.
         */
        private Bitmap addWatermark(Bitmap baseBitmap){
            if (waterMarkLayout.getVisibility() == View.VISIBLE) {
                Bitmap bitmap = captureLayout(waterMarkLayout);
                int bW = baseBitmap.getWidth();
                int bH = baseBitmap.getHeight();
                int bmpW = bitmap.getWidth();
                int bmpH = bitmap.getHeight();
                Bitmap watermarkBitmap = Bitmap.createBitmap(bW, bH, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(watermarkBitmap);
                int newW = bmpW;
                int newH = bmpH;
                int counter = CounterHolder.getCounter();
                // At 90 or 270 degrees the overlay's width and height swap, so scaling uses the
                // swapped sizes. A 1080x200 overlay rotated 90 becomes 200x1080, and on a
                // 3000x4000 photo it is scaled by 15 and about 3.70 to fill it.
                if (counter == 90 || counter == 270) {
                    newW = bitmap.getHeight();
                    newH = bitmap.getWidth();
                }
                Matrix matrix = new Matrix();
                matrix.setRotate(CounterHolder.getCounter());
                matrix.postScale((bW / (float) newW),
                        (bH / (float) newH));
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpW,
                        bmpH, matrix, true);
                canvas.drawBitmap(baseBitmap, 0, 0, null);
                canvas.drawBitmap(rotateBitmap, 0, 0, null);
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
                if (baseBitmap != null) baseBitmap.recycle();
                if (bitmap != null) bitmap.recycle();
                if (rotateBitmap != null) rotateBitmap.recycle();
                return watermarkBitmap;
            }
            return baseBitmap;
        }

        /**
         * Draws the layout at its current laid-out size; with zero width or height,
         * Bitmap.createBitmap throws IllegalArgumentException.
         */
        public Bitmap captureLayout(FrameLayout ll){
            Bitmap viewBmp = null;
            viewBmp = Bitmap.createBitmap(ll.getWidth(), ll.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBmp);
            ll.draw(canvas);
            return viewBmp;
        }

        /**
         * Encodes at quality 100, then retries at 96, 93, and so on down to 0 while the size in
         * whole kilobytes exceeds maxSizeKb. If quality 0 is still too large, the loop ends and
         * returns that encoding. Because the division truncates, 205,823 bytes counts as 200 KB
         * and passes a 200 limit.
         */
        public ByteArrayOutputStream compressToLimit(Bitmap oldBitmap){
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            oldBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            int options = 100 - 1;
            while (outStream.toByteArray().length / 1024 > maxSizeKb) {
                options -= 3;
                if (options < 0) {
                    break;
                }
                Log.i("CameraContainer", outStream.toByteArray().length / 1024 + "");
                outStream.reset();
                oldBitmap.compress(Bitmap.CompressFormat.JPEG, options, outStream);
            }
            return outStream;
        }

        public void setMaxSizeKb(int maxSizeKb){
            this.maxSizeKb = maxSizeKb;
        }
    }

    /**
     * Stays registered with the sensor manager until unregisterSensor is called.
     */
    private SensorEventListener sensorListener = new MotionSensorListener(this);

    public void registerSensor(Context context) {
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Starts true and is set to true again when switchCamera activates the front camera.
     */
    boolean pendingFocus = true;

    /**
     * Releases the camera and leaves it null, which is the state resumeCamera checks for before
     * reopening.
     */
    public void releaseCamera(){
        cameraView.stopCamera();
    }

    /**
     * Does nothing while a camera is still held. After reopening with the same facing, it focuses
     * at the centre; for a front camera focusAt does nothing, but the indicator still starts.
     */
    public void resumeCamera(){
        if (cameraView.getCamera() == null) {
            cameraView.restartPreview();
            cameraView.focusAt(new Point(getWidth() / 2,getHeight() / 2),autoFocusCallback);
            focusImageView.startFocus(new Point(getWidth() / 2, getHeight() / 2));
        }
    }
}

/*
 * A SurfaceView that owns the android.hardware.Camera instance and applies its settings.
 * Construction opens the back camera. toggleCamera and restartPreview reopen a camera, then
 * configureCamera and updateDisplayOrientation apply sizes, JPEG settings, focus mode, flash, zoom
 * and rotation before the preview is attached to this view's holder. Flash mode and zoom level
 * live in fields so configureCamera can apply them again to each newly opened camera. Most methods
 * return quietly with no camera open; configureCamera and takePicture need one.
 */
package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pgyersdk.crash.PgyCrashManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends SurfaceView {

    /**
     * Null when no camera is open or opening failed.
     */
    Camera camera;
    /**
     * Remembered across reopening; configureCamera applies it again.
     */
    private FlashMode flashMode = FlashMode.AUTO;
    /**
     * Last zoom actually applied by setZoom, also applied again by configureCamera.
     */
    private int zoomLevel = 0;
    //默认是给背景摄像头用的
    public boolean frontCamera;

    /**
     * Degrees added to the 90-degree base in updateDisplayOrientation; starts at 0.
     */
    int displayRotation = 0;
    /**
     * When non-null, setZoom changes this object instead of freshly read parameters.
     */
    private Camera.Parameters cameraParams;

    Camera.AutoFocusCallback autoFocusCallback = new NoopAutoFocusListener(this);

    private SurfaceHolder.Callback surfaceCallback = new SurfaceStateCallback(this);

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(surfaceCallback);
        // frontCamera is still false here, so the back camera is opened.
        openCamera();
        frontCamera = false;
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(surfaceCallback);
        openCamera();
        frontCamera = false;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Facing flips first so openCamera picks the new camera. If opening fails, camera is null and
     * no preview starts, but frontCamera stays flipped.
     */
    public void toggleCamera() {
        frontCamera = !frontCamera;
        openCamera();
        if (camera != null) {
            configureCamera();
            updateDisplayOrientation();
            try {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (IOException e) {
                PgyCrashManager.reportCaughtException(this.getContext(), e);
                e.printStackTrace();
            }
        }
    }

    public void restartPreview() {
        openCamera();
        if (camera == null) {
            return;
        }
        configureCamera();
        updateDisplayOrientation();
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            PgyCrashManager.reportCaughtException(this.getContext(), e);
            e.printStackTrace();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Releases any held camera first, then opens the default camera or a camera whose facing is
     * front. It returns false only when an open throws; it also returns true when no front camera
     * exists, which leaves camera null.
     */
    final boolean openCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (frontCamera) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        camera = Camera.open(i);
                    } catch (Exception e) {
                        camera = null;
                        PgyCrashManager.reportCaughtException(this.getContext(), e);
                        return false;
                    }
                }
            }

        } else {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                camera = null;
                PgyCrashManager.reportCaughtException(this.getContext(), e);
                return false;
            }
        }
        return true;
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    /**
     * Ignored with no camera, and then the stored mode does not change either. Otherwise the mode
     * is stored, but it reaches the camera only when listed as supported; a camera that reports no
     * flash modes keeps its own setting.
     */
    public void setFlashMode(FlashMode flashMode) {
        if (camera != null) {
            this.flashMode = flashMode;
            Camera.Parameters params = camera.getParameters();
            switch (flashMode) {
                case AUTO:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    break;
                case ON:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    break;
                case TORCH:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    break;
                default:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
            }
            List<String> supportedFlashModes = params.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(params.getFlashMode())) {
                camera.setParameters(params);
            }
        }
    }

    /**
     * Only the JPEG callback is given; the shutter and raw callbacks are null.
     */
    public void takePicture(Camera.PictureCallback pictureCallback,CameraContainer.PhotoListener pictureListener) {
        camera.takePicture(null, null, pictureCallback);

    }

    /**
     * Builds a 600x600 square around p, clipped to the -1000..1000 bounds of Camera.Area, with
     * weight 100. For example, p (900, 200) gives (600, -100, 1000, 500). Auto-focus still starts
     * when setting the area throws or when the camera takes no focus areas.
     */
    protected void focusAt(Point p,Camera.AutoFocusCallback autoFocusCallback) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (frontCamera) {
            //前置摄像头不支持聚焦
        } else {
            //后置摄像头进行聚焦处理
            if (params.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                int left = p.x - 300;
                int top = p.y - 300;
                int right = p.x + 300;
                int bottom = p.y + 300;
                left = left < -1000 ? -1000 : left;
                top = top < -1000 ? -1000 : top;
                right = right > 1000 ? 1000 : right;
                bottom = bottom > 1000 ? 1000 : bottom;
                focusAreas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
                params.setFocusAreas(focusAreas);
                try {
                    camera.setParameters(params);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this.getContext(), e);
                    e.printStackTrace();
                }
                camera.autoFocus(autoFocusCallback);
            } else {
                camera.autoFocus(autoFocusCallback);
            }
        }
    }

    /**
     * -1 means no camera or no zoom; otherwise the device maximum is capped at 40, so a maximum of
     * 99 reads as 40.
     */
    public int getMaxZoom() {
        if (camera == null) {
            return -1;
        } else {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return -1;
            }
            return params.getMaxZoom() > 40 ? 40 : params.getMaxZoom();
        }
    }

    /**
     * Clamps only against the device maximum, not against the 40 cap of getMaxZoom.
     */
    public void setZoom(int zoom) {
        if (camera != null) {
            Camera.Parameters params;
            if (cameraParams != null) {
                params = cameraParams;
            } else {
                params = camera.getParameters();
            }
            if (params.isZoomSupported()) {
                int z = Math.min(zoom, params.getMaxZoom());
                params.setZoom(z);
                camera.setParameters(params);
                zoomLevel = z;
            }
        }
    }

    public int getZoom() {
        return zoomLevel;
    }

    final void configureCamera() {
        Camera.Parameters params = camera.getParameters();
        // Preview size is the listed size with the largest area; on ties, the earlier one is kept.
        List<Camera.Size> s = params.getSupportedPreviewSizes();
        if (s.size() > 0) {
            Camera.Size r = s.get(0);
            for (Camera.Size ss : s) {
                r = (ss.width * ss.height > r.width * r.height) ? ss : r;
            }
            params.setPreviewSize(r.width, r.height);
        }

        List<Camera.Size> ppp = params.getSupportedPictureSizes();
        // When the list is not in descending order, the loop runs to the end and keeps the last
        // size under one million pixels. For 640x480, 1280x720, 1600x1200 that is 1280x720. If no
        // size qualifies, the first listed size stays.
        if (ppp.size() > 0) {
            Camera.Size r = ppp.get(0);
            for (Camera.Size ss : ppp) {
                if (ss.width * ss.height < 1000000) {
                    r = ss;
                    // sizes listed from largest to smallest: take the first one below the limit
                    if (ppp.get(0).width * ppp.get(0).height > ppp.get(1).width * ppp.get(1).height) {
                        break;
                    }
                }
            }
            params.setPictureSize(r.width, r.height);
        }

        params.setPictureFormat(PixelFormat.JPEG);
        params.setJpegQuality(100);
        params.setJpegThumbnailQuality(100);
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);

        // Flash and zoom each commit their own change after the base settings above.
        setFlashMode(this.flashMode);
        setZoom(this.zoomLevel);
        enableOrientationListener();
    }

    /**
     * Each call creates and enables a new OrientationChangeListener for this view.
     */
    private void enableOrientationListener() {
        OrientationChangeListener orientationListener =
                new OrientationChangeListener(CameraView.this, this.getContext());
        orientationListener.enable();
    }

    //横竖时根据情况设置预览和拍摄照片的旋转角度问题
    final void updateDisplayOrientation() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            //竖屏顺时针旋转默认角度是90
            int angle = this.displayRotation + 90 == 360 ? 0 : this.displayRotation + 90;
            //前置摄像头旋转角度是反角
            if (frontCamera) {
                if (angle == 90) {
                    angle = 270;
                } else if (angle == 270) {
                    angle = 90;
                }
            }
            // JPEG rotation is displayRotation plus 90, wrapped only at exactly 360: 0 gives 90,
            // 180 gives 270 (90 for the front camera), and 270 gives 0.
            params.setRotation(angle);
            // Preview orientation ignores displayRotation and facing: 0 in landscape, 90 in any
            // other configuration.
            int displayOri = 0;
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                displayOri = 90;
            }
            camera.setDisplayOrientation(displayOri);
            camera.setParameters(params);
        }
    }

    /**
     * Any value other than AUTO, ON or TORCH maps to FLASH_MODE_OFF in setFlashMode.
     */
    public enum FlashMode {
        ON,
        OFF,
        AUTO,
        TORCH
    }
}

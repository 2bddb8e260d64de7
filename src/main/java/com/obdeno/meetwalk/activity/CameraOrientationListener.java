/*
 * Turns raw sensor orientation into a smoothed rotation for CameraActivity. When that rotation,
 * combined with the display rotation, changes, it stores the result in CounterHolder and
 * re-rotates the watermark.
 */
package com.obdeno.meetwalk.activity;

import android.content.Context;
import android.view.OrientationEventListener;

import com.obdeno.meetwalk.util.CounterHolder;
import com.obdeno.meetwalk.util.OrientationHelper;

/**
 * 处理屏幕旋转的监听器
 *
 */
class CameraOrientationListener extends OrientationEventListener {

    final CameraActivity activity;

    CameraOrientationListener(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An unknown orientation, such as a device lying flat, is ignored, so the last rotation
        // stays.
        if (orientation == ORIENTATION_UNKNOWN)
            return;
        // 保持记录旧角度
        activity.currentRotation = activity.targetRotation;
        activity.targetRotation = OrientationHelper.smoothRotation(orientation, activity.targetRotation);
        // Sums the sensor and display rotations and wraps them, for example 270 + 180 = 450 % 360
        // = 90.
        int currentRotation = (activity.targetRotation + OrientationHelper.getDisplayRotation(activity)) % 360;
        if (activity.pendingRotation != currentRotation) {
            activity.pendingRotation = currentRotation;
            // A pending value of -1 is stored as 0; the watermark update only runs when the value
            // changes.
            CounterHolder.setCounter(activity.pendingRotation == -1 ? 0 : activity.pendingRotation);
            activity.updateWatermarkRotation(CounterHolder.getCounter(), false);
        }
    }
}

/*
 * ViewPager that inspects touches in onInterceptTouchEvent for two purposes. It reports a quick
 * press and release as a single tap. It also leaves a horizontal drag to the current page's
 * ImageViewTouch while that image can still scroll in the drag direction. Any event not handed to
 * the image falls through to ViewPager's own interception.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * MyViewPager：
 * 左右滑动时，当前图片在该方向可滚动则不拦截，交给图片处理
 * 短按抬起时回调单击监听器
 */
public class MyViewPager extends ViewPager {
    private long downTime;
    private float lastX, lastY;
    private ImageViewTouch touchedView;
    
    private OnSingleTapListener tapListener;
    public static interface OnSingleTapListener {
        public void onSingleTap();
    }
    public void setOnSingleTapListener(OnSingleTapListener l) {
        this.tapListener = l;
    }
    
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        
        switch (event.getAction()) {
        
        case MotionEvent.ACTION_DOWN:
            downTime = SystemClock.elapsedRealtime();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            Log.i("intercept", "up");
            // Counts as a tap when an up or a cancel arrives within the system tap timeout of the
            // last down.
            if(SystemClock.elapsedRealtime() - downTime <= ViewConfiguration.getTapTimeout()) { // 单击事件
                if( tapListener != null) {
                    tapListener.onSingleTap();
                }
            }
            break;
        }
        
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            try {
                // Expects each page view to be tagged with its Integer position. If the cast
                // fails, the exception is caught and touchedView keeps its previous value.
                touchedView = (ImageViewTouch)findViewWithTag(getCurrentItem());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if(event.getAction() == MotionEvent.ACTION_MOVE && touchedView != null) {
            float currentX = event.getX();
            float currentY = event.getY();
            float dotX = currentX - lastX;
            float dotY = currentY - lastY;
            // Only mostly horizontal moves are checked: a move of (12,5) qualifies, one of (3,8)
            // does not.
            if(Math.abs(dotX) > Math.abs(dotY)) {
                // 左右滑动判断
                if(dotX > 0) { // 右滑
                    // A rightward drag passes 1 and a leftward drag passes -1. Returning false
                    // leaves the gesture to the image.
                    if(touchedView.canScroll(1)) {
                        return false; // 不拦截，交给图片
                    }
                } else {  // 左滑
                    if(touchedView.canScroll(-1)) {
                        return false; // 不拦截，交给图片
                    }
                }
            }
            // The reference point advances only for moves that reach this point, that is, moves
            // not handed to the image.
            lastX = currentX;
            lastY = currentY;
        }
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * On/off switch drawn by hand. onDraw paints either the optional "on" picture or a pill track, a
 * white knob and a label. A finger lift flips the state and calls the listener. setStatus changes
 * the state silently, so code restoring a saved value does not trigger the listener.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch: a tap flips it and tells the listener SWITCH_ON (1) or SWITCH_OFF (0).
 * setStatus sets it without telling. When on it shows the picture given by setImageBitmap, if any.
 */
public class SlideSwitch extends View {
    /**
     * These are the values passed to onSwitchChanged, not the stored state, which is the boolean
     * on.
     */
    public static final int SWITCH_OFF = 0, SWITCH_ON = 1;

    public interface SlideSwitchListener {
        void onSwitchChanged(SlideSwitch slideSwitch, int status);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The label is shown unless setTextIsShow(false) is called.
     */
    private boolean on, textShown = true;
    private Bitmap onImage;
    private SlideSwitchListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only redraws and never calls the listener.
     */
    public void setStatus(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean getStatus() {
        return on;
    }

    public void setTextIsShow(boolean shown) {
        textShown = shown;
        invalidate();
    }

    /**
     * Decodes the resource on every call. If decoding yields null, onDraw falls back to the drawn
     * track and knob.
     */
    public void setImageBitmap(int resId) {
        onImage = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOnSwitchChangedListener(SlideSwitchListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP flips the switch, so each press and release toggles once. Returning true
        // for the down event is what lets the up arrive.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            on = !on;
            invalidate();
            if (listener != null) listener.onSwitchChanged(this, on ? SWITCH_ON : SWITCH_OFF);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // When on with a picture, the picture is stretched over the whole view and nothing else is
        // drawn.
        if (on && onImage != null) {
            canvas.drawBitmap(onImage, null, new RectF(0, 0, w, h), paint);
            return;
        }
        paint.setColor(on ? Color.rgb(0x4c, 0xd9, 0x64) : Color.LTGRAY);
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob has a radius 2 px short of half the height, leaving a margin. It rests at the
        // right end when on and the left end when off.
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
        if (textShown) {
            paint.setTextSize(h / 2.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label goes on the side away from the knob, 4 px inside its centre: the left when
            // on, the right when off.
            canvas.drawText(on ? "开" : "关", on ? h / 2 + 4 : w - h / 2 - 4, h * 0.65f, paint);
        }
    }
}

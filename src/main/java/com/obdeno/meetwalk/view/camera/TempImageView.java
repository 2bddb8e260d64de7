/*
 * An ImageView that shows a captured bitmap while a one-shot animation runs, then reports it to a
 * PhotoListener. The animation resource comes from index 0 of the TempImageView styleable or from
 * setAnimationResId. The bitmap, mirrored flag and listener should be set before playing, because
 * onAnimationEnd reads all three.
 */
package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

public class TempImageView extends ImageView implements Animation.AnimationListener {

    // Shown while its animation runs, then hidden; the shown bitmap is handed to the listener

    private CameraContainer.PhotoListener listener;
    /**
     * -1 means no animation resource, and playAnimation then does nothing.
     */
    private int animationResId = -1;
    private boolean mirrored;

    public TempImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TempImageView); // this is register in <declare-styleable> in xml config
        animationResId = ta.getResourceId(0, -1); // this obtain animation
        ta.recycle();
    }

    public TempImageView(Context context) {
        super(context);
    }

    public void onAnimationStart(Animation animation) {
        setVisibility(View.VISIBLE);
    }

    /**
     * bmp stays null when no drawable is set or it is not a BitmapDrawable, and the listener then
     * gets null.
     */
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
        Bitmap bmp = null;
        Drawable d = getDrawable();
        if (d != null && d instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) d).getBitmap();
        }
        if (listener != null) {
            listener.onPhotoReady(bmp, mirrored);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Passing null makes startAnimation load animationResId.
     */
    public void playAnimation() {
        startAnimation(null);
    }

    /**
     * Storing a new id also plays it immediately.
     */
    public void setAnimationResId(int animationResId) {
        this.animationResId = animationResId;
        playAnimation();
    }

    /**
     * A supplied animation is used as is, with this view set as its listener. A null one falls
     * back to the resource; with -1, nothing starts and no callbacks fire.
     */
    public void startAnimation(Animation animation) {
        if (animation != null) {
            animation.setAnimationListener(this);
            super.startAnimation(animation);
        } else {
            if (animationResId != -1) {
                Animation a = AnimationUtils.loadAnimation(getContext(), animationResId);
                a.setAnimationListener(this);
                super.startAnimation(a);
            }
        }
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setImageBitmap(Bitmap bmp) {
        super.setImageBitmap(bmp);
    }

    public void setListener(CameraContainer.PhotoListener listener) {
        this.listener = listener;
    }
}

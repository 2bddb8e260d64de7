/*
 * Gives the animating base adapter a plain fade from fully transparent to opaque for each newly
 * shown row; the base class sets its duration.
 */
package com.obdeno.mdschool.view.listviewanimations.adapters.simple;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.obdeno.mdschool.view.listviewanimations.adapters.AnimationAdapter;

/** Rows fade in. */
public class AnimatedAdapter extends AnimationAdapter {
    public AnimatedAdapter(BaseAdapter adapter, long duration) {
        super(adapter, duration);
    }

    @Override
    protected Animation createAnimation(View row) {
        return new AlphaAnimation(0f, 1f);
    }
}

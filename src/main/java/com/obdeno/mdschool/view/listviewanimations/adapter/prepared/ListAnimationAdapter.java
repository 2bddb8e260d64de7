/*
 * Gives the animating base adapter a row animation that fades from transparent to opaque while the
 * row slides up from one row height below its place.
 */
package com.obdeno.mdschool.view.listviewanimations.adapter.prepared;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter;

/** Rows swing in from below while fading in. */
public class ListAnimationAdapter extends AnimationAdapter {
    public ListAnimationAdapter(BaseAdapter adapter, long duration) {
        super(adapter, duration);
    }

    @Override
    protected Animation createAnimation(View row) {
        // With true, both animations share the set's interpolator; the base class sets the
        // duration after this returns.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Y runs from 1f of the row's own height to 0, so a 60 px row starts 60 px lower and ends
        // in place.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0));
        return set;
    }
}

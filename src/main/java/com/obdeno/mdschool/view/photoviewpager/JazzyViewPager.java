package com.obdeno.mdschool.view.photoviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/** ViewPager whose pages move with a transition effect while swiping (Accordion folds them sideways). */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Accordion
    }

    private final SparseArray<Object> objects = new SparseArray<Object>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(false, effect == TransitionEffect.Standard ? null : new PageTransformer() {
            public void transformPage(View page, float position) {
                boolean shown = position > -1 && position < 1;
                page.setPivotX(position < 0 ? 0 : page.getWidth());
                page.setScaleX(shown ? 1 - Math.abs(position) : 1);
            }
        });
    }

    /** The page object the adapter made for a position. */
    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }
}

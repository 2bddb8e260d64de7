package com.obdeno.mdschool.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obdeno.mdschool.R;

/**
 * Round menu button: its first child is the button, the others are items that a tap on the
 * button spreads on an arc from fromDegrees to toDegrees (childSize apart from the button) or
 * gathers back and hides. The tap also goes to the menu's own click listener.
 */
public class ArcMenu extends FrameLayout {
    private final float fromDegrees, toDegrees;
    private final int radius;
    private boolean expanded;
    private OnClickListener clickListener;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcMenu);
        fromDegrees = a.getFloat(R.styleable.ArcMenu_fromDegrees, 180f);
        toDegrees = a.getFloat(R.styleable.ArcMenu_toDegrees, 360f);
        radius = 2 * a.getDimensionPixelSize(R.styleable.ArcMenu_childSize,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(GONE);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggle();
                if (clickListener != null) clickListener.onClick(ArcMenu.this);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        if (getChildCount() == 0) super.setOnClickListener(l);
    }

    public void toggle() {
        expanded = !expanded;
        int items = getChildCount() - 1;
        for (int i = 1; i <= items; i++) {
            View item = getChildAt(i);
            double deg = items == 1 ? fromDegrees : fromDegrees + (toDegrees - fromDegrees) * (i - 1) / (items - 1);
            item.setTranslationX(expanded ? (float) (radius * Math.cos(Math.toRadians(deg))) : 0);
            item.setTranslationY(expanded ? (float) (radius * Math.sin(Math.toRadians(deg))) : 0);
            item.setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}

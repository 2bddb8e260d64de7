package com.obdeno.mdschool.view.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu: title, its size and colour, icon, background and width in px. */
public class SwipeMenuItem {
    final Context context;
    String title;
    Drawable icon, background;
    int titleColor = 0xffffffff, titleSize = 15, width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** A drawable or colour resource. */
    public void setBackground(int resId) {
        background = context.getResources().getDrawable(resId);
    }

    public void setWidth(int px) {
        width = px;
    }
}

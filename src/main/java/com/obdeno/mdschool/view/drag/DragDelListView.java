package com.obdeno.mdschool.view.drag;

import android.content.Context;
import android.util.AttributeSet;

import com.obdeno.chat.myview.listview.SlideListView2;

/** ListView of DragDelItem rows: dragging a row left shows its menu, one row open at a time. */
public class DragDelListView extends SlideListView2 {
    public DragDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlideMode(MOD_RIGHT);
    }
}

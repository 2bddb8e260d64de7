package com.obdeno.chat.myview;

import android.content.Context;
import android.util.AttributeSet;

/** The emoji panel's tab row: the app's HorizontalListView. */
public class HorizontalListView extends com.obdeno.mdschool.view.HorizontalListView {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

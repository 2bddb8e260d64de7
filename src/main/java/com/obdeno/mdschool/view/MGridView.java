package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;

/** The topic editor's picture grid: a grid as tall as all its rows (MyGridView). */
public class MGridView extends MyGridView {
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

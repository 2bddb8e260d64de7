package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** The step screen's page flipper (the platform ViewFlipper). */
public class MyViewFlipper extends ViewFlipper {
    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The settings screens' number picker (the platform NumberPicker). */
public class SSNumberPicker extends NumberPicker {
    public SSNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

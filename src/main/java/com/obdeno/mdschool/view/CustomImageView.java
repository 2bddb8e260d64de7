package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Topic list picture: fills its box, cropping the picture's overflow. */
public class CustomImageView extends ImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}

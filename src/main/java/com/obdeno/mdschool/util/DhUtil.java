package com.obdeno.mdschool.util;

import android.content.Context;

/** Converts density-independent pixels to pixels of the screen in use. */
public class DhUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

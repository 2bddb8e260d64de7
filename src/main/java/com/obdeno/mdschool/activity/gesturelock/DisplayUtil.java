/*
 * Reports the default display's width and height in pixels and converts density-independent pixels
 * to whole pixels.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.content.Context;
import android.view.WindowManager;

public class DisplayUtil {

    public static int[] getScreenSize(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        
        // Index 0 holds the width and index 1 the height, as callers read them.
        return new int[]{wm.getDefaultDisplay().getWidth(),wm.getDefaultDisplay().getHeight()};
    }

    /** dp to pixels at the screen's density. */
    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

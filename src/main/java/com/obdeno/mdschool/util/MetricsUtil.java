/*
 * Converts sizes laid out against a 1080x1920 design into pixels for the current screen and
 * applies them to view layout params. initMetrics must run first with an Activity context. Until
 * then the static screen size equals the design size, and afterwards densityScale is
 * 160/densityDpi. The set methods multiply the converted value by densityDpi/160, which cancels
 * densityScale and leaves the value times the screen-to-design ratio.
 */
package com.obdeno.mdschool.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class MetricsUtil extends Activity
{
    public static double designWidth = 1080;
    public static double designHeight = 1920;

    public static double screenWidth = 1080;
    public static double screenHeight = 1920;
    public static double densityDpi = 160;

    public static double widthScale = screenWidth / designWidth;

    public static double heightScale = screenHeight / designHeight;

    public static double densityScale = densityDpi / 160;

    public static void initMetrics(Context context)
    {
        // The context is cast to Activity, so any other Context type throws ClassCastException.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);


        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        densityDpi = outMetrics.densityDpi;

        widthScale = screenWidth / designWidth;

        heightScale = screenHeight / designHeight;

        densityScale = 160 / densityDpi;
    }

    public static float toPxWidth(int dpValue)
    {
        // Example after initMetrics on a 720-pixel-wide, 320 dpi screen: widthScale is 0.667 and
        // densityScale is 0.5, so 90 gives 30.
        return (float) (dpValue * widthScale * densityScale);
    }

    public static float toPxWidthAlt(int dpValue)
    {

        return (float) (dpValue * widthScale * densityScale);
    }

    public static float toPxHeight(int dpValue)
    {
        return (float) (dpValue * heightScale * densityScale);
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom)
    {
        // Views whose layout params aren't MarginLayoutParams are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Multiplying by densityDpi/160 undoes densityScale. In the 720-pixel, 320 dpi example
            // a left value of 90 becomes 30 * 2 = 60 pixels, which equals 90 * 720/1080.
            p.setMargins((int) (toPxWidthAlt(left) * densityDpi / 160), (int) (toPxHeight(top) * densityDpi / 160),
                    (int) (toPxWidthAlt(right) * densityDpi / 160), (int) (toPxHeight(bottom) * densityDpi / 160));
            view.requestLayout();
        }
    }

    public static void setViewSize(View view, int width, int height)
    {
        // The view must already carry layout params. The size arithmetic matches setViewMargins,
        // and setLayoutParams triggers a new layout.
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (toPxWidthAlt(width) * densityDpi / 160);
        layoutParams.height = (int) (toPxHeight(height) * densityDpi / 160);
        view.setLayoutParams(layoutParams);
    }

    public static void setViewWidth(View view, int width)
    {
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (toPxWidthAlt(width) * densityDpi / 160);
        view.setLayoutParams(layoutParams);
    }

    public static void setViewHeight(View view, int height)
    {
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (toPxHeight(height) * densityDpi / 160);
        view.setLayoutParams(layoutParams);
    }
}

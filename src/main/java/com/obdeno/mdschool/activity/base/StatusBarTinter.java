package com.obdeno.mdschool.activity.base;

import android.app.Activity;

/** Colours the status bar of a screen. */
public class StatusBarTinter {
    private final Activity activity;
    private boolean enabled;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the status bar to a colour resource, when tinting is enabled. */
    public void setStatusBarTintResource(int colorRes) {
        if (enabled) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}

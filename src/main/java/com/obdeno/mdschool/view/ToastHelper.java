/*
 * Keeps one helper bound to an application context and at most one live toast. Each show cancels
 * the previous toast, so repeated messages replace each other instead of queueing.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts; one toast at a time (a new text replaces the one showing). */
public class ToastHelper {
    private static ToastHelper instance;
    private final Context context;
    private Toast toast;

    private ToastHelper(Context context) {
        // Keeping the application context means the helper does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ToastHelper getInstance(Context context) {
        // A caller whose application context differs gets a new helper, so the stored context
        // always matches the latest caller's.
        if (instance == null || instance.context != (context.getApplicationContext() != null ? context.getApplicationContext() : context)) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void show(String text) {
        if (toast != null) {
            // Cancelling first makes the new text appear at once instead of after the old toast
            // ends.
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(int resId) {
        show(context.getString(resId));
    }
}

/*
 * Handles exceptions that nothing else caught. It prints and reports the throwable, opens the
 * error screen in a new task, and then ends the process.
 */
package com.obdeno.mdschool;

import android.content.Context;
import android.content.Intent;

import com.obdeno.mdschool.activity.base.ShowErrorActivity;
import com.pgyersdk.crash.PgyCrashManager;

/** Uncaught exceptions: reported to crash collection, then the error screen offers a restart. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        PgyCrashManager.reportCaughtException(context, ex);
        Intent intent = new Intent(context, ShowErrorActivity.class);
        // The context may not be an activity, and starting an activity from a context that is not
        // an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Ends the process here, so the platform's default crash handling never runs for this
        // exception.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

// Stand-in for the Pgyer crash-reporting SDK: crashes the app catches are logged, nothing is sent.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {
    public static void register(Context context) {
    }

    public static void reportCaughtException(Context context, Throwable e) {
        Log.w("PgyCrashManager", "caught", e);
    }
}

// Stand-in for MobTools' UIHandler: delivers a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    private static Handler handler(final Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback);
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return sendMessageDelayed(msg, 0, callback);
    }

    public static boolean sendMessageDelayed(Message msg, long delayMillis, Handler.Callback callback) {
        Handler h = handler(callback);
        Message m = Message.obtain(h);
        m.copyFrom(msg);
        return h.sendMessageDelayed(m, delayMillis);
    }
}

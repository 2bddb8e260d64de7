/*
 * Keeps a list of (subscriber, method, mode) entries, which register fills from a subscriber's
 * public one-parameter methods with one of four handler names. post copies that list under the
 * lock and then walks it. For each entry whose parameter type accepts the event, it wraps a
 * reflective call in a Runnable. Depending on the mode and on whether the caller is on the main
 * thread, that Runnable runs inline, on the main looper, on one background thread or on a pooled
 * thread. Registering and removing are synchronized, while delivery runs outside the lock.
 */
package com.obdeno.mdschool.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to registered subscribers' public one-argument methods onEvent
 * (posting thread), onEventMainThread, onEventBackgroundThread and onEventAsync whose parameter
 * type accepts the event.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    /**
     * Each entry is {subscriber, Method, ThreadMode}. Registering the same subscriber twice adds
     * every entry again, so each event reaches it twice.
     */
    private final List<Object[]> subscriptions = new ArrayList<Object[]>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so BackgroundThread calls handed over from the main thread run one at a
     * time, in post order.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // getMethods lists only public methods, inherited ones included, so non-public handlers
        // are never registered.
        for (Method m : subscriber.getClass().getMethods()) {
            ThreadMode mode = modeOf(m.getName());
            // Handler-named methods with zero or several parameters are skipped.
            if (mode != null && m.getParameterTypes().length == 1) {
                subscriptions.add(new Object[]{subscriber, m, mode});
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        // Walks backwards so a removal doesn't shift entries still to be checked. Matching is by
        // identity, not equals.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i)[0] == subscriber) subscriptions.remove(i);
        }
    }

    public void post(Object event) {
        List<Object[]> targets;
        synchronized (this) {
            // Because delivery uses this copy, handlers may register or unregister during post;
            // such changes apply from the next post.
            targets = new ArrayList<Object[]>(subscriptions);
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] s : targets) {
            final Object subscriber = s[0];
            final Method method = (Method) s[1];
            // isInstance is false for null, so a null event reaches no handler. An Integer reaches
            // onEvent(Number) but not onEvent(String).
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            final Object e = event;
            Runnable call = new Runnable() {
                public void run() {
                    try {
                        method.invoke(subscriber, e);
                    } catch (Exception ex) {
                        // The handler's exception arrives wrapped by invoke. When the call runs
                        // inline, it escapes post and the remaining entries are not delivered.
                        throw new RuntimeException("event handler " + method + " failed", ex);
                    }
                }
            };
            switch ((ThreadMode) s[2]) {
                case MainThread:
                    if (onMain) call.run();
                    else main.post(call);
                    break;
                case BackgroundThread:
                    // Only calls made on the main thread move to the background thread; other
                    // threads run the handler inline.
                    if (onMain) background.execute(call);
                    else call.run();
                    break;
                case Async:
                    async.execute(call);
                    break;
                default:
                    // PostThread: runs inline on the posting thread before post returns.
                    call.run();
            }
        }
    }

    /**
     * Returns null for any name that is not a handler name.
     */
    private static ThreadMode modeOf(String name) {
        if (name.equals("onEvent")) return ThreadMode.PostThread;
        if (name.equals("onEventMainThread")) return ThreadMode.MainThread;
        if (name.equals("onEventBackgroundThread")) return ThreadMode.BackgroundThread;
        if (name.equals("onEventAsync")) return ThreadMode.Async;
        return null;
    }
}

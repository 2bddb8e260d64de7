package com.obdeno.mdschool;

import android.os.AsyncTask;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/** Test helper: the server replacement for tests, and waiting for replies to reach the screen. */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Starts (once per JVM) the server replacement, re-seeds its store, points the app at it, and
     * forgets the last request sent, so a test's first request is not taken for a double click.
     */
    public static StubServer start() {
        reset(com.obdeno.mdschool.util.ClickFilter.class, "lastClickTime", 0L);
        reset(com.obdeno.mdschool.request.HttpRequester.class, "lastRequestCode", -1);
        reset(com.obdeno.mdschool.net.HttpManger.class, "lastRequestType", -1);
        return StubServer.shared();
    }

    private static void reset(Class<?> c, String field, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies come back on background threads); gives
     * up after 20 s, which only a slow machine comes near, as it returns once the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the server has been called on the given path (e.g. "home/queryAdsList.action"), then
     * at least 300 ms and until the app's request tasks are done (up to 5 s), so the reply has come in.
     */
    public static void waitForCall(StubServer server, String path) {
        waitFor(() -> server.calls.contains(path));
        long start = System.currentTimeMillis();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> System.currentTimeMillis() - start > 300
                && (tasks.getActiveCount() == 0 || System.currentTimeMillis() - start > 5000));
        ShadowLooper.idleMainLooper(); // a task's result posted just before it ended
    }
}

package com.obdeno.mdschool;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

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

    /** Runs the main looper until the condition holds (replies come back on background threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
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

    /** Waits until the server has answered the given path (e.g. "home/queryAdsList.action"). */
    public static void waitForCall(StubServer server, String path) {
        waitFor(() -> server.calls.contains(path));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}

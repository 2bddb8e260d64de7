package com.obdeno.mdschool.eventbus;

/**
 * Each event handler method has a thread mode, which determines in which thread the method is to be called by EventBus.
 */
public enum ThreadMode {
    /**
     * Subscriber will be called in the same thread, which is posting the event.
     * Event handlers using this mode should return quickly to avoid blocking the posting
     * thread, which may be the main thread.
     */
    PostThread,
    /**
     * Subscriber will be called in Android's main thread (sometimes referred to as UI thread).
     * Event handlers using this mode must return quickly to avoid blocking the main thread.
     */
    MainThread,
    /**
     * Subscriber will be called in a background thread.
     * Event handlers using this mode should try to return quickly to avoid blocking the background thread.
     */
    BackgroundThread,
    /**
     * Event handlers using this mode will be called in a separate thread.
     * Event handler methods should use this mode if their execution might take some time, e.g. for network access.
     */
    Async
}

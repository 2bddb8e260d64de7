/*
 * Runnable that turns the children's drawing caches back off once a caching phase on the list has
 * started.
 */
package com.obdeno.pulllistview.lib.internal;

import android.view.ViewGroup;

class DrawingCacheResetTask implements Runnable {

  private final PLA_AbsListView list;

  DrawingCacheResetTask(final PLA_AbsListView list) {
    this.list = list;
  }

  @Override
  public void run() {
    // The flag is cleared first, so a second run does nothing until caching is started again.
    if (list.mCachingStarted) {
      list.mCachingStarted = false;
      list.setChildrenDrawnWithCacheEnabled(false);
      // Child caches are kept when the list asks for a persistent scrolling cache.
      if ((list.getPersistentDrawingCache() & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0) {
        list.setChildrenDrawingCacheEnabled(false);
      }
      if (!list.isAlwaysDrawnWithCacheEnabled()) {
        list.invalidate();
      }
    }
  }
}

/*
 * Runnable that ends a press on a list child: it clears the pressed look, queues the pending click
 * and resets the list's touch mode.
 */
package com.obdeno.pulllistview.lib.internal;

import android.view.View;

class ClearPressedTask implements Runnable {

  private final PLA_AbsListView list;

  private final View           child;

  private final PLA_AbsListView.PerformClick performClickTask;

  ClearPressedTask(final PLA_AbsListView list, final View child,
      final PLA_AbsListView.PerformClick task) {
    this.list = list;
    this.child = child;
    this.performClickTask = task;
  }

  @Override
  public void run() {
    child.setPressed(false);
    list.setPressed(false);

    if (!list.mDataChanged) {
      // Posting rather than calling run queues the click on the UI thread, so it runs after this
      // pressed-state change.
      list.post(performClickTask);
    }

    list.mTouchMode = -1;
  }

}

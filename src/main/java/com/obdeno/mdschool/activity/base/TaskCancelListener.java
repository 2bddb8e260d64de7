/*
 * Dialog cancel handler that cancels the BaseActivity's current task, when one is set, with
 * interruption of a running task allowed.
 */
package com.obdeno.mdschool.activity.base;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
  final BaseActivity activity;

  TaskCancelListener(BaseActivity a) {
    activity = a;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (activity.currentTask != null)
      activity.currentTask.cancel(true);
  }
}

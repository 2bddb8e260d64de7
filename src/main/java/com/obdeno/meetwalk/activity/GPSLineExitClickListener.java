/*
 * Dialog button handler that dismisses GPSLineActivity's dialog and then finishes the activity, so
 * the dialog does not outlive its window.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class GPSLineExitClickListener implements View.OnClickListener {
   final GPSLineActivity activity;

   GPSLineExitClickListener(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.finish();
   }
}

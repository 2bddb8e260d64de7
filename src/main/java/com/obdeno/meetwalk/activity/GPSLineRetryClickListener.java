/*
 * Dismisses GPSLineActivity's dialog and calls promptEnableGps on the same activity again, so the
 * user can retry the GPS prompt.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class GPSLineRetryClickListener implements View.OnClickListener {
   final GPSLineActivity activity;

   GPSLineRetryClickListener(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.promptEnableGps(this.activity);
   }
}

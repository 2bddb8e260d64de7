/*
 * Same steps as the exit listener: it dismisses the activity's shared dialog field first and then
 * finishes GPSLineActivity, so no dialog stays attached to a closed window.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class GPSLineFinishClickListener implements View.OnClickListener {
   final GPSLineActivity activity;

   GPSLineFinishClickListener(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.finish();
   }
}

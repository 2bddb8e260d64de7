/*
 * Submits the route and then dismisses targetDialog. It leaves isTargetMode unchanged, unlike the
 * confirm listener.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class GPSRouteCancelClickListener implements View.OnClickListener {
   final GPSRouteActivity activity;

   GPSRouteCancelClickListener(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.submitRoute();
      this.activity.targetDialog.dismiss();
   }
}

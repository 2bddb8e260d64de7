/*
 * Sets isTargetMode to true before calling submitRoute and dismissing targetDialog.
 * GPSRouteSaveRouteTask adds the selected target's targetId and teamId only when that flag is set.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class GPSRouteConfirmClickListener implements View.OnClickListener {
   final GPSRouteActivity activity;

   GPSRouteConfirmClickListener(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.isTargetMode = true;
      this.activity.submitRoute();
      this.activity.targetDialog.dismiss();
   }
}

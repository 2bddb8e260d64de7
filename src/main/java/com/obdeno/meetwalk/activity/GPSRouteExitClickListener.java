/*
 * Returns RESULT_OK with "isRestart" false and "isClean" true to whoever started GPSRouteActivity,
 * then finishes it.
 */
package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class GPSRouteExitClickListener implements View.OnClickListener {
   final GPSRouteActivity activity;

   GPSRouteExitClickListener(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent();
      intent.putExtra("isRestart", false);
      intent.putExtra("isClean", true);
      // The result is set before finish, because finishing is when it is handed back to the
      // caller.
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }
}

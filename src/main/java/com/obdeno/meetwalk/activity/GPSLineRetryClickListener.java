package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * Closes the warning dialog, then tries to get a location again.
 */
class GPSLineRetryClickListener implements View.OnClickListener {
   final GPSLineActivity activity;

   GPSLineRetryClickListener(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
   }
}

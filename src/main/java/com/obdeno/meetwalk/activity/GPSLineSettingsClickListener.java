/*
 * Dismisses the dialog and opens the system developer options screen with startActivityForResult,
 * so the activity's onActivityResult receives request code 12345 when the user returns.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

class GPSLineSettingsClickListener implements View.OnClickListener {
   final GPSLineActivity activity;

   GPSLineSettingsClickListener(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.startActivityForResult(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"), 12345);
   }
}

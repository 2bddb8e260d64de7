/*
 * Holds a GPSRouteActivity but does no work: doInBackground returns null at once and no other step
 * is overridden.
 */
package com.obdeno.meetwalk.activity;

import android.os.AsyncTask;

class GPSRouteEmptyTask extends AsyncTask<Void, Object, Void> {
   final GPSRouteActivity activity;

   GPSRouteEmptyTask(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(Void... params) {
      return null;
   }
}

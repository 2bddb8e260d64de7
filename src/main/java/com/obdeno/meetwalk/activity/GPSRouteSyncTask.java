/*
 * Calls GPSRunDao.getUpdateSync_to_server with the logged-in user's id off the UI thread. Nothing
 * is overridden after doInBackground, so no result reaches the activity.
 */
package com.obdeno.meetwalk.activity;

import android.os.AsyncTask;

import com.obdeno.meetwalk.db.GPSRunDao;

class GPSRouteSyncTask extends AsyncTask<Void, Object, Void> {
   final GPSRouteActivity activity;

   GPSRouteSyncTask(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(Void... params) {
      GPSRunDao.getInstance(this.activity).getUpdateSync_to_server(com.obdeno.mdschool.app.AppContext.UserSession.getLoginEntity().getUserId());
      return null;
   }
}

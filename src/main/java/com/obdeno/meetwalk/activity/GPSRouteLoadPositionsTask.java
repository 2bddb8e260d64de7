package com.obdeno.meetwalk.activity;

import android.os.AsyncTask;

import com.obdeno.meetwalk.db.GPSPositionDao;

/**
 * Loads the stored positions for lineId off the UI thread.
 */
class GPSRouteLoadPositionsTask extends AsyncTask<Void, Object, Void> {
   final GPSRouteActivity activity;

   GPSRouteLoadPositionsTask(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(Void... params) {
      this.activity.positions = GPSPositionDao.getInstance(this.activity).getGPSLinePositions(this.activity.gpsId);
      return null;
   }

   @Override
   protected void onPostExecute(Void result) {
      // Both a null list and an empty list fall back to requestTrackPositions, sent on the UI
      // thread. positions can still be null afterwards.
      if(this.activity.positions == null || this.activity.positions.size() <= 0) {
         this.activity.requestTrackPositions();
      }
   }
}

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
      this.activity.positionList = GPSPositionDao.getInstance(this.activity).getGPSLinePositions(this.activity.lineId);
      // Both a null list and an empty list fall back to requestTrackPositions. positionList can
      // still be null afterwards.
      if(this.activity.positionList == null || this.activity.positionList.size() <= 0) {
         this.activity.requestTrackPositions();
      }

      return null;
   }
}

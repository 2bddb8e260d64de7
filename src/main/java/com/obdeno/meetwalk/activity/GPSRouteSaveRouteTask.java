/*
 * Fills params from GPSRouteActivity's track, text views and task state in doInBackground.
 * onPostExecute, which AsyncTask runs afterwards on the UI thread, then sends that map. Which
 * optional fields are added depends on positions, isTargetMode and isOkState.
 */
package com.obdeno.meetwalk.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.model.SaveRouteResult;
import com.obdeno.meetwalk.model.TargetModel;

import java.util.HashMap;

/**
 * Builds the save-route parameters off the UI thread, then sends request 5307 on it.
 */
class GPSRouteSaveRouteTask extends AsyncTask<Void, Object, Void> {
   final GPSRouteActivity activity;

   GPSRouteSaveRouteTask(GPSRouteActivity activity) {
      this.activity = activity;
   }

   /**
    * Raw map holding String values and the positions list; it stays null until doInBackground
    * runs.
    */
   HashMap params;

   @Override
   protected Void doInBackground(Void... voids) {
      params = new HashMap();
      // Called before both UserSession reads below.
      this.activity.reloadLoginUser();
      params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
      if(this.activity.positions != null && this.activity.positions.size() > 0) {
         // The lat and lng of the final position are sent as strings. With no positions, the
         // stored "geoLat" and "geoLng" values are used instead.
         params.put("latitude", "" + this.activity.positions.get(this.activity.positions.size() - 1).getLat());
         params.put("longitude", "" + this.activity.positions.get(this.activity.positions.size() - 1).getLng());
      } else {
         PreferenceStore preferences = new PreferenceStore(this.activity.getApplicationContext());
         params.put("latitude", preferences.getString("geoLat"));
         params.put("longitude", preferences.getString("geoLng"));
      }

      params.put("sportDuration", this.activity.timeText.getText().toString());
      // The distance text is multiplied by 1000, so "2.5" becomes "2500.0"; text that is not a
      // number makes parseDouble throw a NumberFormatException.
      params.put("mileage", "" + Double.parseDouble(this.activity.distanceText.getText().toString()) * 1000.0D);
      params.put("sportType", this.activity.sportType);
      params.put("positions", this.activity.positions);
      if(this.activity.isTargetMode) {
         // selectedTargetIndex must be a valid index into targets whenever isTargetMode is true.
         params.put("targetId", this.activity.targets.get(this.activity.selectedTargetIndex).getTarget_release_id());
         params.put("teamId", this.activity.targets.get(this.activity.selectedTargetIndex).getTeam_ref_id());
      }

      // Default value "2", which is overwritten below unless isOkState is null or "0".
      params.put("pedomType", "2");
      if(this.activity.isOkState != null && !this.activity.isOkState.equals("0")) {
         // isOkState "1" gives isQualify 0 and pedomType 1; "3" gives isQualify 1 and pedomType 3;
         // any other non-zero value gives isQualify 1 and pedomType 1.
         boolean qualified = this.activity.isOkState.equals("1");
         byte isQualify = 0;
         if(qualified) {
            isQualify = 0;
         } else {
            isQualify = 1;
         }

         params.put("isQualify", "" + isQualify);
         byte pedomType = 0;
         if(this.activity.isOkState.equals("3")) {
            pedomType = 3;
         } else {
            pedomType = 1;
         }

         params.put("pedomType", "" + pedomType);
         StringBuffer taskIds = new StringBuffer();
         int pointCount = 0;

         // taskBean must be non-null here. pointCount counts the completed points, and taskIds
         // lists every point's id followed by a comma, so ids 7 and 9 give "7,9,".
         for(int i = 0; i < this.activity.taskBean.getTaskPointList().size(); ++i) {
            if(this.activity.taskBean.getTaskPointList().get(i).isComplete()) {
               ++pointCount;
            }

            taskIds.append(this.activity.taskBean.getTaskPointList().get(i).getTaskId() + ",");
         }

         params.put("pointCount", "" + pointCount);
         params.put("taskIds", taskIds.toString());
      }

      params.put("validCount", "" + this.activity.validCount);
      TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService(Context.TELEPHONY_SERVICE);
      // A null or empty line number falls back to the login entity's mobile.
      if(telephonyManager.getLine1Number() != null && !telephonyManager.getLine1Number().isEmpty()) {
         params.put("deviceMobile", telephonyManager.getLine1Number());
      } else {
         params.put("deviceMobile", AppContext.UserSession.getLoginEntity().getMobile());
      }
      return null;
   }

   @Override
   protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      this.activity.requestManager.sendRequest(Constants.CREATE_SPORT_TRACK, params, false, SaveRouteResult.class, true, false);
   }
}

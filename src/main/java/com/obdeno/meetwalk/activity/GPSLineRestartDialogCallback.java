/*
 * Handles the result string of the restart confirmation JoinClubDialog. It reaches GPSLineActivity
 * through the GPSLineTrainingDialogCallback that opened the dialog.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.mimetra.rtring_c.PreferencesToolkits;

class GPSLineRestartDialogCallback implements JoinClubDialog.JoinClubListener {
   final GPSLineTrainingDialogCallback owner;

   GPSLineRestartDialogCallback(GPSLineTrainingDialogCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      // "join_club_ok" shows taskDialog again; any string other than the two checked here does
      // nothing.
      if(result.equals("join_club_ok")) {
         this.owner.activity.taskDialog.show();
      } else if(result.equals("join_club_cancel")) {
         // The stored task bean and the local sport points are both cleared before
         // requestMornRunTask is called.
         PreferencesToolkits.setQueryMornRunTaskBean(this.owner.activity.getApplicationContext(), null);
         (new LocalDataStore(this.owner.activity.getApplicationContext())).clearSportPoints();
         this.owner.activity.requestMornRunTask();
      }

   }
}

/*
 * Reacts to the choice made in the continue-training dialog. "continue_training" starts
 * NewStepCountActivity for a result, passing the activity's sport, position and task state, unless
 * isMockLocationEnabled is true. "restart_training" asks for confirmation in a JoinClubDialog
 * whose answer goes to GPSLineRestartDialogCallback. "later" drops the task bean, and any other
 * action string is ignored.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.ContinueTrainingDialog;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.meetwalk.util.CityCoordinates;

class GPSLineTrainingDialogCallback implements ContinueTrainingDialog.TrainingChoiceListener {
   final GPSLineActivity activity;

   GPSLineTrainingDialogCallback(GPSLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTrainingAction(String action) {
      if(action.equals("continue_training")) {
         // The mock-location check comes first, so no training screen starts while it returns
         // true; the close-mock dialog is shown instead.
         if(this.activity.isMockLocationEnabled()) {
            this.activity.showCloseMockLocationDialog();
         } else {
            Intent intent = new Intent(this.activity, NewStepCountActivity.class);
            intent.putExtra("sportType", this.activity.sportType);
            if(this.activity.currentPoint == null) {
               // A missing currentPoint is replaced by CityCoordinates.NANJING_A and written back
               // to the activity, so the latitude and longitude extras below never read null.
               this.activity.currentPoint = new LatLonPoint(CityCoordinates.NANJING_A.latitude, CityCoordinates.NANJING_A.longitude);
            }

            intent.putExtra("latitude", this.activity.currentPoint.getLatitude());
            intent.putExtra("longitude", this.activity.currentPoint.getLongitude());
            intent.putExtra("playPosition", this.activity.playPosition);
            intent.putExtra("qmrtb", this.activity.taskBean);
            intent.putExtra("isContinue", true);
            intent.putExtra("isSchool", true);
            // The result comes back to the activity's onActivityResult with request code 10000.
            this.activity.startActivityForResult(intent, 10000);
         }
      } else if(action.equals("restart_training")) {
         // Passing this lets the restart callback reach GPSLineActivity through owner.activity.
         JoinClubDialog dialog = new JoinClubDialog(this.activity, R.style.dialog_exit,
               "\u91cd\u65b0\u5f00\u59cb\u5c06\u6e05\u7a7a\u4e4b\u524d\u5b8c\u6210\u7684\u8bad\u7ec3\uff01\n\u786e\u8ba4\u8981\u8fd9\u6837\u505a\u5417\uff1f",
               "2", "\u786e\u8ba4", "\u53d6\u6d88", new GPSLineRestartDialogCallback(this));
         Window window = dialog.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         window.setGravity(Gravity.CENTER);
         window.setAttributes(attributes);
         dialog.show();
         dialog.setTitleText("\u91cd\u65b0\u5f00\u59cb\u63d0\u793a");
      } else if(action.equals("later")) {
         // With taskBean null, a later continue_training puts null in the "qmrtb" extra.
         this.activity.taskBean = null;
      }

   }
}

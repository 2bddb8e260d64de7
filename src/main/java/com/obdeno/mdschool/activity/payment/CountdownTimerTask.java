/*
 * On each timer tick, posts a CountdownUpdateTask to the activity's UI thread, so the countdown
 * state and views are only touched there.
 */
package com.obdeno.mdschool.activity.payment;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
   final VenuesPaymentActivity activity;

   CountdownTimerTask(VenuesPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new CountdownUpdateTask(this));
   }
}

/*
 * Runs one countdown step on the UI thread: it lowers the activity's remaining seconds, then
 * either refreshes the label or stops the timer and closes the activity.
 */
package com.obdeno.mdschool.activity.payment;

import com.obdeno.mdschool.R;

class CountdownUpdateTask implements Runnable {
   final CountdownTimerTask timerTask;

   CountdownUpdateTask(CountdownTimerTask timerTask) {
      this.timerTask = timerTask;
   }

   @Override
   public void run() {
      this.timerTask.activity.remainSeconds--;
      // The decrement comes first, so a count of 1 shows 0 once, and the following tick, at -1,
      // ends the screen.
      if(this.timerTask.activity.remainSeconds < 0) {
         this.timerTask.activity.timer.cancel();
         this.timerTask.activity.finish();
      } else {
         this.timerTask.activity.timeText.setText(this.timerTask.activity.getResources().getString(R.string.sport_zfsysj) + "   " + this.timerTask.activity.formatTime(this.timerTask.activity.remainSeconds));
      }

   }
}

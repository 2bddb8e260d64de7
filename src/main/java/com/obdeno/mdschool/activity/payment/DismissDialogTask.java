/*
 * Closes the activity's tip dialog if it is still showing, then calls onPayCompleted whether or
 * not a dialog was open.
 */
package com.obdeno.mdschool.activity.payment;

class DismissDialogTask implements Runnable {
   final PaymentActivity activity;

   DismissDialogTask(PaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.tipDialog.isShowing()) {
         this.activity.tipDialog.dismiss();
      }

      this.activity.onPayCompleted();
   }
}

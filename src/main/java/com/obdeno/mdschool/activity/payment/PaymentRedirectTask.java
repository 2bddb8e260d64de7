/*
 * After a payment, reads the launching intent's payType extra, opens the matching success screen,
 * then finishes this activity. onPayCompleted runs before the choice is made, and any unmatched or
 * missing payType falls through to the order list screen.
 */
package com.obdeno.mdschool.activity.payment;

import android.content.Intent;

import com.obdeno.mdschool.activity.my.MyOrderFormActivity;

class PaymentRedirectTask implements Runnable {
   final PaymentActivity activity;

   PaymentRedirectTask(PaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.onPayCompleted();
      String
         payType = this.activity.getIntent().getStringExtra("payType");
      Intent intent;
      // Each comparison puts the literal first, so a null payType skips every branch and reaches
      // the fallback without throwing.
      if("pay_sport".equals(payType)) {
         intent = new Intent(this.activity, PaymentActivity.PaySuccessPages.sportPaySuccessClass);
         // Only the "pay_sport" route forwards data: the serializable "sport" extra is copied into
         // the new intent.
         intent.putExtra("sport", this.activity.getIntent().getSerializableExtra("sport"));
         this.activity.startActivity(intent);
         this.activity.finish();
      } else if("2".equals(payType)) {
         intent = new Intent(this.activity, PaymentActivity.PaySuccessPages.venuesPaySuccessClass);
         this.activity.startActivity(intent);
         this.activity.finish();
      } else if("3".equals(payType)) {
         intent = new Intent(this.activity, PaymentActivity.PaySuccessPages.clubPaySuccessClass);
         this.activity.startActivity(intent);
         this.activity.finish();
      } else if("4".equals(payType)) {
         intent = new Intent(this.activity, PaymentActivity.PaySuccessPages.rechargeDetailClass);
         this.activity.startActivity(intent);
         this.activity.finish();
      } else {
         intent = new Intent(this.activity, MyOrderFormActivity.class);
         this.activity.startActivity(intent);
         this.activity.finish();
         // Only this fallback branch calls Gc, after finish.
         this.activity.Gc();
      }

   }
}

/*
 * Takes text from the pay-password dialog and, when it carries the "password" prefix, sends a
 * wallet-pay check with the password, total amount and booking number through the activity's
 * request object.
 */
package com.obdeno.mdschool.activity.payment;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.dialog.PayPasswordDialog;

import java.util.HashMap;

class PasswordSubmitListener implements PayPasswordDialog.OnPasswordListener {
   final VenuesPaymentActivity activity;

   PasswordSubmitListener(VenuesPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPasswordEntered(String input) {
      // the entered value carries a "password" prefix before the actual password
      if(input.startsWith("password")) {
         HashMap params = new HashMap();
         // The prefix "password" is 8 characters long, so "password123456" yields "123456"; input
         // without the prefix sends nothing.
         params.put("payPsw", input.substring(8));
         params.put("totalAmount", this.activity.totalAmount);
         params.put("bookNumber", this.activity.bookNumber);
         this.activity.request.sendRequest(Constants.CHECK_WALLET_PAY, params, false, null, true, false);
      }

   }
}

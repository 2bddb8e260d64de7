/*
 * Finishes the sign map screen once the sign dialog reports a result, whatever the result says.
 */
package com.obdeno.mdschool.activity.school;

import com.obdeno.mdschool.view.dialog.SignDialog;
import com.pgyersdk.crash.PgyCrashManager;

class SignMapDialogResultListener implements SignDialog.OnSignListener {
    final SignMapActivity activity;
    SignMapDialogResultListener(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSignResult(String result) {
        try {
            // The result is split on '+' and both outcomes finish the screen. A result with no '+'
            // throws at index 1, which is reported, and the screen stays open.
            if (result.split("\\+")[1].equals("true")) {
                activity.finish();
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }
}

/*
 * Dismisses the mock dialog and then finishes the sign map screen when cancel is tapped.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

class SignMapCancelClickListener implements View.OnClickListener {
    final SignMapActivity activity;
    SignMapCancelClickListener(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.mockDialog.dismiss();
        activity.finish();
    }
}

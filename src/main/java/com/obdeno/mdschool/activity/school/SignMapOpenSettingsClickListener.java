/*
 * Closes the mock dialog and opens the system developer-options settings screen.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SignMapOpenSettingsClickListener implements View.OnClickListener {
    final SignMapActivity activity;
    SignMapOpenSettingsClickListener(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.mockDialog.dismiss();
        // The settings screen is started for a result, so the activity's onActivityResult receives
        // it under request code 12345.
        activity.startActivityForResult(new Intent(
                        Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
                12345);
    }
}

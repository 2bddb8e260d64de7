/*
 * Button handler for the screen-fight time picker. It closes the dialog through the activity
 * without reading or storing the picked time.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

import com.obdeno.mdschool.view.dialog.TimePickerDialog;

class ScreenFightConfirmClickListener implements View.OnClickListener {
    final ScreenFightVenuesActivity activity;
    final TimePickerDialog dialog;

    ScreenFightConfirmClickListener(ScreenFightVenuesActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog(dialog);
    }
}

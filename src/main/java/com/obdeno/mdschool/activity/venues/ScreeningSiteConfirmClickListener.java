/*
 * Button handler for the site screening time picker. It closes the dialog through the activity and
 * leaves the selected time unread and unsaved.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

import com.obdeno.mdschool.view.dialog.TimePickerDialog;

class ScreeningSiteConfirmClickListener implements View.OnClickListener {
    final ScreeningSiteActivity activity;
    final TimePickerDialog dialog;

    ScreeningSiteConfirmClickListener(ScreeningSiteActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog(dialog);
    }
}

/*
 * Click handler tied to one time picker dialog; on click it passes that dialog back to the
 * create-sport activity, which dismisses it.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.view.dialog.TimePickerDialog;

class CreateSportDialogClickListener implements View.OnClickListener {
    final CreateSportActivity activity;
    final TimePickerDialog dialog;

    CreateSportDialogClickListener(CreateSportActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog(dialog);
    }
}

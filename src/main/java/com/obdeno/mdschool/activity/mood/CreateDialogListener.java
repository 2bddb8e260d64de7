/*
 * Takes the comma-separated result from the mood-select dialog, stores its first element as the
 * activity's hotId, then asks the activity to submit the mood.
 */
package com.obdeno.mdschool.activity.mood;

import com.obdeno.mdschool.view.dialog.MoodSelectDialog;

class CreateDialogListener implements MoodSelectDialog.MoodSelectListener {
    final MoodCreateActivity activity;

    CreateDialogListener(MoodCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String objects) {
        activity.hotId = objects.split(",")[0];
        activity.submitMood();
    }
}

/*
 * Handles the first step-setting switch in StepSettingActivity. Turning it to 0 opens a centred
 * mode "1" StepVoiceDialog, and every state is saved under step_setting1 in the same call, without
 * waiting for the dialog.
 */
package com.obdeno.meetwalk.activity;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.view.SlideSwitch;
import com.obdeno.mdschool.view.dialog.StepVoiceDialog;

class StepSettingSwitchListener implements SlideSwitch.SlideSwitchListener {

    final StepSettingActivity activity;

    StepSettingSwitchListener(StepSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(SlideSwitch slideSwitch, int isChecked) {
        if (isChecked == 0) {
            StepVoiceDialog dialog = new StepVoiceDialog(activity, R.style.dialog_exit, "1", new StepSettingDialogCallback(this));
            // The window attributes are read and written back with only the gravity changed, which
            // centres the dialog.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            dialog.show();
        }
        // The value is saved for 0, 1 and any other state.
        PreferenceStore store = new PreferenceStore(activity);
        store.putInt("step_setting1", isChecked);
    }
}

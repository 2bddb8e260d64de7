/*
 * Handles the second step-setting switch in StepSettingActivity. The dialog is shown, the value is
 * saved and the views are toggled in one call, so the stored value and the visibility never wait
 * for the dialog's answer.
 */
package com.obdeno.meetwalk.activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.view.SlideSwitch;
import com.obdeno.mdschool.view.dialog.StepVoiceDialog;

class StepSettingLineSwitchListener implements SlideSwitch.SlideSwitchListener {

    final StepSettingActivity activity;

    StepSettingLineSwitchListener(StepSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Like step_setting1, step_setting2 is written for every state; switching to 0 also opens the
     * mode "2" dialog. A value of 1 shows settingView3 and its divider; any other value hides
     * both.
     */
    @Override
    public void onSwitchChanged(SlideSwitch slideSwitch, int isChecked) {
        if (isChecked == 0) {
            StepVoiceDialog dialog = new StepVoiceDialog(activity, R.style.dialog_exit, "2", new StepLineDialogCallback(this));
            Window window = dialog.getWindow();
            // The window attributes are read and written back with only the gravity changed, which
            // centres the dialog.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            dialog.show();
        }
        // A new PreferenceStore is made on each change; the int is stored as received, whatever
        // its value.
        PreferenceStore store = new PreferenceStore(activity);
        store.putInt("step_setting2", isChecked);
        if (isChecked == 1) {
            activity.settingView3.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.step_setting_line).setVisibility(View.VISIBLE);
        } else {
            activity.settingView3.setVisibility(View.GONE);
            activity.findViewById(R.id.step_setting_line).setVisibility(View.GONE);
        }
    }
}

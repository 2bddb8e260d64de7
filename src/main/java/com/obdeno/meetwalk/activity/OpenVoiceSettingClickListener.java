/*
 * On click, starts StepVoiceSettingActivity from StepSettingActivity with a plain intent; the
 * settings screen stays underneath.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

class OpenVoiceSettingClickListener implements View.OnClickListener {
    final StepSettingActivity activity;

    OpenVoiceSettingClickListener(StepSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StepVoiceSettingActivity.class));
    }
}

/*
 * Applies the choice from a switch dialog to activity.messageItem. "rl_switch_open" shows "开启"
 * (on) and stores 1 under "xxtzView". "rl_switch_close" shows "关闭" (off) and stores 0. Any other
 * value changes neither the label nor the stored setting.
 */
package com.obdeno.mdschool.activity.my;

import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.view.dialog.SwitchDialog;

/**
 * @description 开关窗口监听
 */
class SystemSettingSwitchListener implements SwitchDialog.OnSwitchListener {
    final SystemSettingActivity activity;

    SystemSettingSwitchListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchSelected(String value) {
        if (value.equals("rl_switch_open")) {
            ((TextView) activity.messageItem.findViewById(R.id.textValue)).setText("开启");
            // Each branch updates the label and the stored int together, so the visible state and
            // the saved preference stay in step.
            PreferenceStore preferenceStore = new PreferenceStore(activity);
            preferenceStore.putInt("xxtzView", 1);
        } else {
            if (value.equals("rl_switch_close")) {
                ((TextView) activity.messageItem.findViewById(R.id.textValue)).setText("关闭");
                PreferenceStore preferenceStore = new PreferenceStore(activity);
                preferenceStore.putInt("xxtzView", 0);
            }
        }
    }
}

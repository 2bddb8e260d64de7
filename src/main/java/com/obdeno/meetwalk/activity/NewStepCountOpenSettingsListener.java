/*
 * Button on NewStepCountActivity's exitDialog that clears exitDialogShown and closes the dialog.
 * It then opens the system developer options screen with request code 12345, so the activity gets
 * onActivityResult when the user returns.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class NewStepCountOpenSettingsListener implements View.OnClickListener {
    final NewStepCountActivity activity;
    
    NewStepCountOpenSettingsListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        activity.exitDialogShown = false;
        // 取消弹出框
        activity.exitDialog.dismiss();
        // 打开开发者选项设置
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        activity.startActivityForResult(intent, 12345);
    }
}

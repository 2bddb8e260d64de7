/*
 * Countdown timer for NewStepCountActivity that does nothing on each tick and, when it finishes,
 * checks whether Bluetooth has been turned off. In tracking mode "0" it shows a dismissible
 * warning whose listener can request Bluetooth. In mode "2" it shows a dialog that cannot be
 * cancelled and only leads to requesting Bluetooth. With Bluetooth on, or in any other mode, it
 * does nothing.
 */
package com.obdeno.meetwalk.activity;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class NewStepCountBluetoothTimer extends CountDownTimer {
    /**
     * Activity whose bluetoothAdapter and trackingMode are read on finish; the dialog listeners
     * reach it through this field.
     */
    final NewStepCountActivity activity;
    
    NewStepCountBluetoothTimer(NewStepCountActivity aty, 
            long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
         activity = aty;
    }
    
    @Override
    public void onTick(long mii) {
        
    }
    
    @Override
    public void onFinish() {
        // Nothing is shown while the adapter reports Bluetooth as enabled.
        if (!activity.bluetoothAdapter.isEnabled()) {
            // 跑步过程中关闭了蓝牙
            if("0".equals(activity.trackingMode)) {
                // 温馨提示
                JoinClubDialog dialog = new JoinClubDialog(
                        activity, R.style.dialog_exit, 
                        "为了不影响你的体育成绩，请在走跑过程中一直打开蓝牙，方便软件辅助定位", 
                        "2", "打开蓝牙", "知道了", 
                        new BluetoothExitDialogListener(this));
                Window window = dialog.getWindow();  
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog window is centred before show so it opens in the middle of the
                // screen.
                window.setGravity(Gravity.CENTER);
                window.setAttributes(lp);
                dialog.show();
                // The title is set after show on the live dialog.
                dialog.setTitleText("GPS定位不准");
                
            } else if ("2".equals(activity.trackingMode)) {
                JoinClubDialog dialog = new JoinClubDialog(
                        activity, R.style.dialog_exit, "必须打开蓝牙才能继续训练", 
                        "1", null, "打开蓝牙", 
                        new BluetoothOpenDialogListener(this));
                Window window = dialog.getWindow();  
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(lp);
                dialog.show();
                dialog.hideButtons();
                // setCancelable(false) blocks the back key and outside taps, so closing goes
                // through BluetoothOpenDialogListener.
                dialog.setCancelable(false);
                
            }
        }
    }
};

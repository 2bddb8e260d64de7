/*
 * Waits a set time, then acts only if Bluetooth is still off, choosing a dialog from the
 * activity's bluetoothState. State "0" shows an optional prompt with two buttons, and its cancel
 * result lets the run continue. State "2" shows a non-cancelable prompt whose ok result continues.
 * Any other state shows nothing.
 */
package com.obdeno.meetwalk.activity;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class BluetoothWaitTimer extends CountDownTimer {
	final GPSStepCountActivity	activity;

	BluetoothWaitTimer(GPSStepCountActivity act, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = act;
	}

	/**
	 * Intermediate ticks are ignored; only the end of the wait matters.
	 */
	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		if (!activity.bluetoothAdapter.isEnabled()) {
			if ("0".equals(activity.bluetoothState)) {
				JoinClubDialog bleDialog = new JoinClubDialog(activity,
						R.style.dialog_exit,
						"为了不影响你的体育成绩，请在走跑过程中一直打开蓝牙，方便软件辅助定位", "2", "打开蓝牙", "知道了",
						new BluetoothDialogCancelListener(this));
				Window dialogWindow = bleDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				bleDialog.show();
				bleDialog.setTitleText("GPS定位不准");
			} else if ("2".equals(activity.bluetoothState)) {
				JoinClubDialog bleDialog = new JoinClubDialog(activity,
						R.style.dialog_exit, "必须打开蓝牙才能继续训练", "1", null, "打开蓝牙",
						new BluetoothDialogOkListener(this));
				Window dialogWindow = bleDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				bleDialog.show();
				bleDialog.hideButtons();
				// With cancel disabled, the dialog can be left only through its own button, so the
				// run continues only through the ok listener.
				bleDialog.setCancelable(false);
			}
		}
	}
}

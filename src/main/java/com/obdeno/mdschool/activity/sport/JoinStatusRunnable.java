/*
 * Shows a centered dialog that matches the current user's join state on the sport detail screen. A
 * successful join invites the user into the activity group chat, and a join that needs review asks
 * the user to wait. Any other join value shows no dialog.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.ShowSportDialog;

class JoinStatusRunnable implements Runnable 
{
	final SportDetail2Activity activity;

	JoinStatusRunnable(SportDetail2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The join state is a string code compared with equals: "0" means joined and "2" means
		// waiting for review.
		if (activity.createUser.getIsJoin().equals("0")) 
		{ // 0是报名成功
			ShowSportDialog dialog = new ShowSportDialog(activity, R.style.dialog_exit,
					"你已经成功报名活动！\n现在就进入活动群跟大家聊几句吧！", new JoinDialogCallback(this));
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow
					.getAttributes();
			// The layout params are written back unchanged; the centering comes from setGravity
			// alone.
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			dialog.show();
		} else if (activity.createUser.getIsJoin().equals("2")) 
		{ // 2表示需要审核
			// The review dialog reports to SportInputCallbackAdapter instead of
			// JoinDialogCallback.
			ShowSportDialog dialog = new ShowSportDialog(activity, R.style.dialog_exit, "本活动需要审核，请您耐心等待！",new SportInputCallbackAdapter(this));
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}
	}
}

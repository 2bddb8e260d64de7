/*
 * Handles the forgot-password tap on the gesture lock screen by picking the next screen from the
 * activity's isBindPhone value and passing the type and isForm extras the target reads.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.TiePhoneActivity;
import com.obdeno.mdschool.activity.my.wallet.AddBankCardActivity;

class ForgetPasswordListener implements View.OnClickListener {

	final GestureLockActivity activity;

	ForgetPasswordListener(GestureLockActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only "1" opens the bank-card screen and closes the lock screen; any other value opens
		// phone binding and leaves the lock screen open beneath it.
		if(activity.isBindPhone.equals("1")){
			Intent it2 = new Intent(activity,AddBankCardActivity.class);
			it2.putExtra("type", "4");
			it2.putExtra("isForm", "2");
			activity.startActivity(it2);
			activity.finish();
		}else{
			Intent it = new Intent(activity,TiePhoneActivity.class);
			it.putExtra("type", "2");
			it.putExtra("isForm", "3");
			activity.startActivity(it);
		}
		
	}
	
}

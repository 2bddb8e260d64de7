/*
 * Receives each finished gesture from the drawing view and acts on it according to the activity's
 * type. Type 1 compares the gesture with the stored password and opens the wallet on a match.
 * Types 2 and 3 take the gesture twice and send it to the server when both entries agree. The
 * two-step state lives in the activity's isFirstInput and firstPassword fields, so it carries over
 * from one call to the next.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.wallet.MyWalletActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class GestureCompleteListener implements
		GestureDrawline.GestureDrawlineListener {

	final GestureLockActivity activity;

	GestureCompleteListener(GestureLockActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onPasswordComplete(String password) {

		// Short gestures are rejected and cleared before the type is looked at.
		if (password.length() < 4) {
			ToastHelper.getInstance(activity).show("至少需要连接4个点~");
			activity.gestureView.clearDrawlineState(0L);
		} else {
			//1开启手势密码2设置手势密码3修改手势密码
			if (activity.type.equals("1")) {
				if (activity.gesturePassword.equals(password)) {
					Intent intent = new Intent(activity,MyWalletActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}else{
					ToastHelper.getInstance(activity).show("密码绘制错误~");
					activity.forgetPasswordView.setVisibility(View.VISIBLE);
				}
				activity.gestureView.clearDrawlineState(0L);
			}else if(activity.type.equals("2") || activity.type.equals("3")){
				// The first entry is only remembered; the second call compares against it.
				if(activity.isFirstInput){
					ToastHelper.getInstance(activity).show("请再次输入手势密码~");
					activity.firstPassword = password;
					activity.gestureView.clearDrawlineState(0L);
					activity.isFirstInput = false;
				}else{
					if(password.equals(activity.firstPassword)){
						activity.gestureView.clearDrawlineState(0L);
						Map<String,String> map = new HashMap<String, String>();
						map.put("isGustUnlockPswUsed", "1");
						map.put("gustureUnlockPsw", password);
						// The reply is handled in GestureLockActivity.onPostHandle under
						// BIND_GUESLOCK.
						activity.requestHelper.sendRequest(Constants.BIND_GUESLOCK, map, false, null, true, false);
					}else{
						ToastHelper.getInstance(activity).show("两次输入的手势密码不一样~");
						activity.gestureView.clearDrawlineState(500L);
						activity.firstPassword = "";
					}
					// Reset after both a match and a mismatch, so the next gesture counts as a new
					// first entry.
					activity.isFirstInput = true;
				}
			}
		}
	}

	@Override
	public void onDrawEnd() {

	}

	@Override
	public void onDrawStart() {

	}
}

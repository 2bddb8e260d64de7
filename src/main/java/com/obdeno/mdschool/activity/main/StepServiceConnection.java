/*
 * Connects FindActivity to the local StepService: on connect it stores the service, registers the
 * activity's step listener and calls updateThresholdForDevice; on disconnect it clears the
 * reference.
 */
package com.obdeno.mdschool.activity.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obdeno.meetwalk.gsensor.StepService;

class StepServiceConnection implements ServiceConnection {
    final FindActivity activity;

    StepServiceConnection(FindActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.stepService=  ((StepService.LocalBinder) binder).getService();
		activity.stepService.setCallback(activity.stepCountListener);
		activity.stepService.updateThresholdForDevice();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// After a disconnect stepService is null, so users of the field have to check it first.
		activity.stepService=null;
	}

}

/*
 * Callback given to the mode "1" StepVoiceDialog by StepSettingSwitchListener; it keeps that
 * listener, and the option chosen changes nothing here.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.StepVoiceDialog;

class StepSettingDialogCallback implements StepVoiceDialog.OnStepVoiceListener {
	final StepSettingSwitchListener listener;
	StepSettingDialogCallback(StepSettingSwitchListener listener){
		this.listener=listener;
	}
	@Override
	public void onOptionSelected(String option) {
		
	}
	
}

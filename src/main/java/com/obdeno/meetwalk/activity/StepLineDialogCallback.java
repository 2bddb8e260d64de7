/*
 * Callback given to the mode "2" StepVoiceDialog by StepSettingLineSwitchListener; it keeps that
 * listener, and the option chosen changes nothing here.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.StepVoiceDialog;

class StepLineDialogCallback implements StepVoiceDialog.OnStepVoiceListener {
	final StepSettingLineSwitchListener listener;
	StepLineDialogCallback(StepSettingLineSwitchListener listener){
		this.listener=listener;
	}
	@Override
	public void onOptionSelected(String option) {
		
	}
	
}

/*
 * Handler for StartStepToastActivity that receives the message sent by ProgressThread; every
 * message, including 0, is passed on to the base Handler.
 */
package com.obdeno.meetwalk.activity;

import android.os.Handler;
import android.os.Message;

class StartStepToastHandler extends Handler {

	final StartStepToastActivity activity;
	
	StartStepToastHandler(StartStepToastActivity activity){
		this.activity=activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
	    if (msg.what == 0) {
	    }
        super.handleMessage(msg);
    }
}

/*
 * Receives a broadcast and only writes a log line, reading nothing from the intent and changing no
 * state.
 */
package com.ixlavik.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlavik.im.util.Logger;

public class HimPresenceBroadcastReceiver extends BroadcastReceiver {
	  @Override
	    public void onReceive(Context context, Intent intent) {
	        Logger.info("", "HimPresenceBroadcastReceiver get");
	    }
}

/*
 * On each broadcast it receives, works out the connection state again and writes it as a string
 * into a shared static field that other code reads.
 */
package com.obdeno.mdschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdeno.mdschool.config.Constants;

/** Keeps Constants.CONNECTION_RESULT ("true"/"false") in step with the network connection. */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public NetworkChangeReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // String.valueOf of a boolean yields exactly "true" or "false".
        Constants.CONNECTION_RESULT = String.valueOf(info != null && info.isConnected());
    }
}

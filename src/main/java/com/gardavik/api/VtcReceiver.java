/*
 * Routes three broadcasts to ApiClient: the XMPP heartbeat action to a keep-alive, the relogin
 * action to an XMPP restart, and a connectivity change to a network-change notice. Other actions
 * are only logged.
 */
package com.gardavik.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class VtcReceiver extends BroadcastReceiver {

    public static final String XMPP_HB_ACTION = "com.gardavik.api.XMPPsession.XMPP_HB_ACTION";
    public static final String XMPP_RELOGIN_ACTION = "com.gardavik.api.XMPPsession.XMPP_REGLON_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action is logged as an error and otherwise ignored.
        if (action == null) {
            Log.e("Rece", "why null action?");
        } else {
            Log.d("Rece", "action=" + action);
            if (action.equals(XMPP_HB_ACTION))
                ApiClient.xmppKeepAlive();
            else if (action.equals(XMPP_RELOGIN_ACTION))
                ApiClient.restartXmpp();
            else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
                ApiClient.notifyNetworkChanged();
        }
    }
}

/*
 * Starts an XMPP login through ApiClient each time the service is started. onBind returns null, so
 * clients cannot bind to it. The base class's return value decides how Android restarts it.
 */
package com.gardavik.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class XMPPservice extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("XMPP", "service created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("XMPP", "service destroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("XMPP", "service start");
        ApiClient.startXmppLogin();

        return super.onStartCommand(intent, flags, startId);
    }

}

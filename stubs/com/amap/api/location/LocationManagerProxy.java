// Stand-in for AMap's 1.x location manager (one per process): it keeps one location client, which
// reports to the listener that last requested location data.
package com.amap.api.location;

import android.content.Context;
import android.location.GpsStatus;

public class LocationManagerProxy {
    private static final LocationManagerProxy instance = new LocationManagerProxy();
    private AMapLocationClient client;

    public static LocationManagerProxy getInstance(Context context) {
        return instance;
    }

    public synchronized void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        if (client == null) client = new AMapLocationClient(provider);
        client.setLocationListener(listener);
        client.startLocation();
    }

    public synchronized void removeUpdates(AMapLocationListener listener) {
        if (client != null && client.getListener() == listener) {
            client.stopLocation();
        }
    }

    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }

    public void removeGpsStatusListener(GpsStatus.Listener listener) {
    }

    public GpsStatus getGpsStatus(GpsStatus status) {
        return null;
    }

    /** Both spellings are called by the app. */
    public void destory() {
        destroy();
    }

    public synchronized void destroy() {
        if (client != null) client.onDestroy();
        client = null;
    }
}

// Stand-in for AMap's 1.x location manager (one per process): each requesting listener gets a location client.
package com.amap.api.location;

import android.content.Context;
import android.location.GpsStatus;
import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static final LocationManagerProxy instance = new LocationManagerProxy();
    private final List<AMapLocationClient> clients = new ArrayList<AMapLocationClient>();

    public static LocationManagerProxy getInstance(Context context) {
        return instance;
    }

    public synchronized void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        AMapLocationClient c = new AMapLocationClient(provider);
        c.setLocationListener(listener);
        clients.add(c);
        c.startLocation();
    }

    public synchronized void removeUpdates(AMapLocationListener listener) {
        for (AMapLocationClient c : new ArrayList<AMapLocationClient>(clients)) {
            if (c.getListener() == listener) {
                c.onDestroy();
                clients.remove(c);
            }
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
        for (AMapLocationClient c : clients) c.onDestroy();
        clients.clear();
    }
}

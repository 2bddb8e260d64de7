// Stand-in for AMap's 1.x location manager: each requesting listener gets a location client.
package com.amap.api.location;

import android.content.Context;
import android.location.GpsStatus;
import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final Context context;
    private final List<AMapLocationClient> clients = new ArrayList<AMapLocationClient>();

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        AMapLocationClient c = new AMapLocationClient(context, provider);
        c.setLocationListener(listener);
        clients.add(c);
        c.startLocation();
    }

    public void removeUpdates(AMapLocationListener listener) {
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

    public void destroy() {
        for (AMapLocationClient c : clients) c.onDestroy();
        clients.clear();
    }
}

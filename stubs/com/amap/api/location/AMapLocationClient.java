// Stand-in for AMap's location client: on start, and on every AMapLocation.setTestLocation while
// started, it reports the set location to its listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> running = new ArrayList<AMapLocationClient>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String provider;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this("lbs");
    }

    AMapLocationClient(String provider) {
        this.provider = provider;
    }

    public void setLocationListener(AMapLocationListener l) { listener = l; }
    /**
     * Options are ignored here, while AMap's client keeps locating at the set interval; this stub
     * reports only on start and on setTestLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {}

    public void startLocation() {
        synchronized (running) {
            if (!running.contains(this)) running.add(this);
        }
        report();
    }

    public void stopLocation() {
        synchronized (running) {
            running.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    AMapLocationListener getListener() { return listener; }

    private void report() {
        handler.post(new Runnable() {
            public void run() {
                AMapLocationListener l = listener;
                if (l != null && running.contains(AMapLocationClient.this))
                    l.onLocationChanged(AMapLocation.current(provider));
            }
        });
    }

    static void reportToRunning() {
        List<AMapLocationClient> copy;
        synchronized (running) {
            copy = new ArrayList<AMapLocationClient>(running);
        }
        for (AMapLocationClient c : copy) c.report();
    }
}

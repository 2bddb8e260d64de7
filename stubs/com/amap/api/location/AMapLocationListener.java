// Stand-in for AMap's location listener (the app implements it both as a 1.x listener, which is an
// Android LocationListener, and as a 2.x one that only takes AMapLocation fixes).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    default void onLocationChanged(Location location) {
    }
}

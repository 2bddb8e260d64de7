// Stand-in for AMap's UiSettings: the map's buttons and gestures (kept, not drawn).
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {}
    public void setScaleControlsEnabled(boolean enabled) {}
    public void setCompassEnabled(boolean enabled) {}
    public void setZoomControlsEnabled(boolean enabled) {}
    public void setTiltGesturesEnabled(boolean enabled) {}
}

// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /**
     * Centres on the box, keeping zoom and ignoring padding; AMap zooms to fit it.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
        return new CameraUpdate(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2), Float.NaN);
    }
}

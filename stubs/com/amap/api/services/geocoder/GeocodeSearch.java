// Stand-in for AMap's geocode search: any point answers (code 1000) with the stand-in's fixed
// Nanjing address (see AMapLocation), the street naming the point, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.location.AMapLocation;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /**
     * No network is used here; AMap's search sends the query to its web service.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l == null) return;
        String street = String.format(Locale.US, "%s(%.4f,%.4f)", AMapLocation.STREET,
                query.point.getLatitude(), query.point.getLongitude());
        final RegeocodeAddress a = new RegeocodeAddress(AMapLocation.PROVINCE, AMapLocation.CITY,
                AMapLocation.DISTRICT, AMapLocation.TOWNSHIP, AMapLocation.PROVINCE + AMapLocation.CITY
                + AMapLocation.DISTRICT + AMapLocation.TOWNSHIP + street);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { l.onRegeocodeSearched(new RegeocodeResult(a), 1000); }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}

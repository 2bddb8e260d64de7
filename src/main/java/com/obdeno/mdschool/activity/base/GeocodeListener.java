/*
 * Takes a reverse-geocode result, cuts the formatted address just after the township name, and
 * saves the rest in preferences.
 */
package com.obdeno.mdschool.activity.base;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obdeno.mdschool.app.PreferenceStore;
import com.pgyersdk.crash.PgyCrashManager;

/** Reverse geocoding of the last fix: stores the address after the township as "addressName". */
class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final BaseActivity activity;

    GeocodeListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 with a formatted address is used; anything else leaves the stored value
        // as it was.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            try {
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                String township = result.getRegeocodeAddress().getTownship();
                // A missing or empty township, or one not found in the address, gives -1, and then
                // the whole address is kept.
                int townshipIndex = township == null || township.isEmpty() ? -1 : formatAddress.indexOf(township);
                // Example: "X省Y市Z镇A路1号" with township "Z镇" stores "A路1号".
                String addressName = townshipIndex < 0 ? formatAddress
                        : formatAddress.substring(townshipIndex + township.length());
                new PreferenceStore(activity).putString("addressName", addressName);
            } catch (Exception e) {
                // Failures are reported rather than rethrown, so a bad result does not crash the
                // callback.
                PgyCrashManager.reportCaughtException(activity, e);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

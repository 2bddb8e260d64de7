/*
 * Receives reverse-geocode results for BaseFragmentActivity's location fixes and saves a shortened
 * address under addressName in that activity's PreferenceStore.
 */
package com.obdeno.mdschool.activity.base;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pgyersdk.crash.PgyCrashManager;

class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
  final BaseFragmentActivity activity;

  ReverseGeocodeListener(BaseFragmentActivity a) {
    activity = a;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    // Only result code 1000 with a non-null formatted address is saved; any other result leaves
    // the previous addressName in place.
    if (rCode == 1000) {
      if (result != null
          && result.getRegeocodeAddress() != null
          && result.getRegeocodeAddress().getFormatAddress() != null) {
        try {
          String addressName;
          String formatAddress = result.getRegeocodeAddress().getFormatAddress();
          String township = result.getRegeocodeAddress().getTownship();
          // When the township occurs in the formatted address, only the text after it is kept: for
          // AreaTownStreet 5 with township Town the index is 4 and Street 5 is saved. A null,
          // empty or absent township keeps the whole address.
          int townshipIndex =
              township == null || township.isEmpty() ? -1 : formatAddress.indexOf(township);
          addressName =
              townshipIndex < 0
                  ? formatAddress
                  : formatAddress.substring(townshipIndex + township.length());
          activity.localStore.putString("addressName", addressName);
        } catch (Exception e) {
          PgyCrashManager.reportCaughtException(activity, e);
        }
      }
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult result, int rCode) {}
}

// Stand-in for AMap's location fix. Where the user is comes from a setting: the system properties
// amap.latitude / amap.longitude, or a test's call to setTestLocation (which also reports the new
// fix to every running location client). A fix carries a GPS fix's speed (m/s) and altitude (m),
// from amap.speed / amap.altitude. The address is a fixed one in Nanjing.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final String PROVINCE = "江苏省", CITY = "南京市", DISTRICT = "玄武区",
            TOWNSHIP = "玄武门街道", STREET = "中山路1号", AD_CODE = "320102", CITY_CODE = "025";
    private static double latitude = Double.parseDouble(System.getProperty("amap.latitude", "32.0616"));
    private static double longitude = Double.parseDouble(System.getProperty("amap.longitude", "118.79125"));
    private static final float speed = Float.parseFloat(System.getProperty("amap.speed", "3"));
    private static final double altitude = Double.parseDouble(System.getProperty("amap.altitude", "12"));

    public static void setTestLocation(double lat, double lng) {
        synchronized (AMapLocation.class) {
            latitude = lat;
            longitude = lng;
        }
        AMapLocationClient.reportToRunning();
    }

    static synchronized AMapLocation current(String provider) {
        AMapLocation l = new AMapLocation(provider);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(10f);
        l.setSpeed(speed);
        l.setAltitude(altitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return 0; }
    public AMapException getAMapException() { return new AMapException(); }
    public String getProvince() { return PROVINCE; }
    public String getCity() { return CITY; }
    public String getDistrict() { return DISTRICT; }
    public String getAdCode() { return AD_CODE; }
    public String getCityCode() { return CITY_CODE; }
    public String getAddress() { return PROVINCE + CITY + DISTRICT + TOWNSHIP + STREET; }

    public static class AMapException {
        public int getErrorCode() { return 0; }
    }
}

// Stand-in for AMap's location options: kept, not used (fixes come from the AMapLocation setting).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }
    public AMapLocationClientOption setInterval(long interval) { return this; }
}

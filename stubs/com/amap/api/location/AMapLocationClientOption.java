/*
 * 替身：代替高德定位 SDK 的 AMapLocationClientOption：定位模式、是否要地址、是否 GPS 优先、
 * 连续定位的间隔（毫秒）。
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean gpsFirst;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Only Hight_Accuracy exists here; the AMap SDK also offers Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** 高精度：GPS 和网络定位都用 */
        Hight_Accuracy
    }
}

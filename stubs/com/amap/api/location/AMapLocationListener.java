/*
 * 替身：代替高德定位 SDK 的 AMapLocationListener，接收每次定位的结果（成功或失败）。
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * 替身：代替高德搜索 SDK 的 RegeocodeResult，一次逆地理编码得到的地址。
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}

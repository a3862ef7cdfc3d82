/*
 * 替身：代替高德搜索 SDK 的 RegeocodeResult，一次逆地理编码的查询和得到的地址。
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeQuery query;
    private RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}

/*
 * 替身：代替高德搜索 SDK 的 RegeocodeQuery，逆地理编码的查询点和半径（米）；坐标类型不影响替身的结果。
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private LatLonPoint point;
    private float radius;

    /**
     * latLonType is ignored; in the SDK it marks the point as GPS or AMap coordinates.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}

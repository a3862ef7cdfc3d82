/*
 * 替身：代替高德搜索 SDK 的 PoiItem，一个兴趣点（名称、地址、所在省市区、坐标），
 * 取自替身的 POI 数据（见 PoiStore）。距离只在周边搜索时有值，单位米，否则为 -1。
 */
package com.amap.api.services.core;

public class PoiItem {

    String title;
    String typeDes;
    LatLonPoint latLonPoint;
    String provinceName;
    String cityName;
    String cityCode;
    String adCode;
    String adName;
    String snippet;
    int distance = -1;

    /**
     * Package-private and empty here, while the SDK's PoiItem has a public constructor taking id,
     * point, title and snippet.
     */
    PoiItem() {
    }

    public String getTitle() {
        return title;
    }

    /** 地址 */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** 区县名称 */
    public String getAdName() {
        return adName;
    }

    /** 到搜索中心的距离，单位米；非周边搜索为 -1 */
    public int getDistance() {
        return distance;
    }
}

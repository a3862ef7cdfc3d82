/*
 * 替身：代替高德搜索 SDK 的 RegeocodeAddress，逆地理编码得到的地址、城市和区县。
 */
package com.amap.api.services.geocoder;

/**
 * Holds only these three values; the SDK's class also gives the province, township and nearby
 * POIs.
 */
public class RegeocodeAddress {

    private String formatAddress;
    private String city;
    private String district;

    RegeocodeAddress(String formatAddress, String city, String district) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}

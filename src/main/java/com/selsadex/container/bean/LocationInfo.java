/*
 * Mutable location holder for city, city code, coordinates and address, set field by field by
 * whoever fills it.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 定位或选点得到的位置。经 Intent 回传给调用方，所以要可序列化。
 */
public class LocationInfo implements Serializable {

    private String city;//城市名称
    /**
     * cityCode has a setter but no getter, so it can be stored but not read back through this
     * class.
     */
    private String cityCode;//城市编码
    /**
     * Latitude and longitude default to 0.0 until their setters are called.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String address;//详细地址

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

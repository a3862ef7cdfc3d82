/*
 * 替身：代替高德定位 SDK 的 AMapLocation。成功时（错误码 0）是宿主设备的位置，
 * 需要地址时带上城市；失败时错误码非 0，getErrorInfo 说明原因。
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 缺少定位权限 */
    static final int ERROR_NO_PERMISSION = 12;
    /** 设备没有可用的位置 */
    static final int ERROR_NO_FIX = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String city = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}

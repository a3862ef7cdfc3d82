/*
 * Serializable holder for one address search match: a main address, a detail address, a map
 * coordinate and a flag for whether it is chosen.
 */
package com.selsadex.container.bean;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * Description:地址搜索 匹配到的实体
 */
public class AddressSearchTextEntity implements Serializable {
    public boolean isChoose;
    public String mainAddress;
    public String addr;
    public LatLonPoint latLonPoint;

    public AddressSearchTextEntity(String mainAddress, String addr, boolean isChoose, LatLonPoint latLonPoint) {

        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
        this.mainAddress = mainAddress;
        this.addr = addr;
    }
}

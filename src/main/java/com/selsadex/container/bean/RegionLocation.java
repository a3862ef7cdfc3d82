/*
 * A region that nests itself: the top level holds province, city and area children, each of which
 * uses only its own id and name.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 路线的起点或终点。省、市、区三级各是一个 RegionLocation，只用 region_id 和 region_name；
 * id 为0表示该级未选。随 Route 序列化，所以要可序列化。
 */
public class RegionLocation implements Serializable {

    /**
     * 0 means this level was not chosen, so test the id rather than the name.
     */
    private long region_id;//地区id
    private String region_name;//地区名称
    private RegionLocation province;//省
    private RegionLocation city;//市
    private RegionLocation area;//区县

    public long getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public RegionLocation getProvince() {
        return province;
    }

    public RegionLocation getCity() {
        return city;
    }

    public RegionLocation getArea() {
        return area;
    }

    @Override
    public String toString() {
        // Recurses into province, city and area, so a full location prints all three levels in one
        // string.
        return "RegionLocation{" +
                "region_id=" + region_id +
                ", region_name='" + region_name + '\'' +
                ", province=" + province +
                ", city=" + city +
                ", area=" + area +
                '}';
    }
}

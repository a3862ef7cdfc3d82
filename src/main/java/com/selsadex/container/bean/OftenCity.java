/*
 * Holds one city name and integer id; the accessors are named cityname and cityid while the fields
 * keep underscores.
 */
package com.selsadex.container.bean;

public class OftenCity {
    private String city_name;
    private int city_id;

    public String getCityname() {
        return city_name;
    }

    public void setCityname(String cityname) {
        this.city_name = cityname;
    }

    public int getCityid() {
        return city_id;
    }

    public void setCityid(int cityid) {
        this.city_id = cityid;
    }
}

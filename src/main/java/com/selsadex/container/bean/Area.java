/*
 * Holds one county's id and name; with no setters, its fields are filled only when it is
 * deserialized.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 区县模型，City 的 child 数组项。随省市数据一起存入缓存，所以要可序列化。
 */
public class Area implements Serializable {

    private long area_id;//区县id
    private String area_name;//区县名称

    public long getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}

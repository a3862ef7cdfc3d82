/*
 * One name and id pair for a province, city or area list row, settable so rows can be built and
 * filled in code.
 */
package com.selsadex.container.bean;

/**
 * 省、市、区三级列表（AdapterForPCA）的一行：名称和对应的id。
 */
public class P {

    private String name;//名称
    private long id;//省、市或区县id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

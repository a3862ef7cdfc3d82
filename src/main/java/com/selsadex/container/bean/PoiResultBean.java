/*
 * One nearby-search row with place name, area and distance, all settable so rows can be built and
 * filled in code.
 */
package com.selsadex.container.bean;

/**
 * 周边搜索结果的一行：地点名称、所在区域和距离。
 */
public class PoiResultBean {

    private String name;//名称
    private String addr;//所在区域
    private int dis;//距离

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }
}

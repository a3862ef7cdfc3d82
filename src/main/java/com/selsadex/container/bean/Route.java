/*
 * Serializable holder for one route: an id, a goods count and two RegionLocation endpoints, all
 * passed through plain getters and setters with no checks.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class Route implements Serializable {
    public long id;
    public int goods_num;
    public RegionLocation goods_start; // 开始经纬度
    public RegionLocation goods_end;	// 结束经纬度

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public RegionLocation getGoods_start() {
        return goods_start;
    }

    public void setGoods_start(RegionLocation goods_start) {
        this.goods_start = goods_start;
    }

    public RegionLocation getGoods_end() {
        return goods_end;
    }

    public void setGoods_end(RegionLocation goods_end) {
        this.goods_end = goods_end;
    }

    /**
     * Each endpoint is rendered through string concatenation, so it uses RegionLocation's own
     * toString, and a missing endpoint prints as goods_end=null.
     */
    @Override
    public String toString() {
        return "Route{" +
                "id=" + id +
                ", goods_num=" + goods_num +
                ", goods_start=" + goods_start +
                ", goods_end=" + goods_end +
                '}';
    }
}

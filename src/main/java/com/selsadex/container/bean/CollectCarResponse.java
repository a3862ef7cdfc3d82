/*
 * Wraps a list of CollectCarBean entries. The list is null until set, and toString prints it
 * through the elements' own toString.
 */
package com.selsadex.container.bean;

import java.util.List;

/**
 * Description:收藏车
 */
public class CollectCarResponse {

    private List<CollectCarBean> car_list;

    public List<CollectCarBean> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<CollectCarBean> car_list) {
        this.car_list = car_list;
    }

    @Override
    public String toString() {
        return "CollectCarResponse{" +
                "car_list=" + car_list +
                '}';
    }
}

/*
 * Pairs a list of Message entries with a list of CarSource entries. Both are null until set, and
 * toString prints each list through its elements' own toString.
 */
package com.selsadex.container.bean;

import java.util.List;

public class CarListBean {

    private List<Message> sys_message;
    private List<CarSource> car_list;

    public List<CarSource> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<CarSource> car_list) {
        this.car_list = car_list;
    }

    public List<Message> getSys_message() {
        return sys_message;
    }

    public void setSys_message(List<Message> sys_message) {
        this.sys_message = sys_message;
    }

    @Override
    public String toString() {
        return "CarListBean{" +
                "sys_message=" + sys_message +
                ", car_list=" + car_list +
                '}';
    }
}

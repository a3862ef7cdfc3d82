/*
 * Serializable holder for one province: its id, its name, an array of City children and an int
 * select flag that the two boolean helpers read. getKey meets the BaseServerBean<String> contract
 * but always returns null.
 */
package com.selsadex.container.bean;

import com.selsadex.container.processor.BaseServerBean;

import java.io.Serializable;

/**
 * 省对象
 * */

public class Province implements BaseServerBean<String>, Serializable{
    private long province_id;//省ID
    private String province_name;//省名称
    private City[] child;//市对象数组 数组里面有对象
    private int select = 0;//是否被选中

    public long getProvince_id() {
        return province_id;
    }

    public void setProvince_id(long province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public City[] getChild() {
        return child;
    }

    public void setChild(City[] child) {
        this.child = child;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * True only when select is exactly 1. Together with unSelected, any other value, such as 2,
     * makes both helpers return false.
     */
    public boolean isSelected(){
        return select == 1;
    }

    public boolean unSelected(){
        return select == 0;
    }

    @Override
    public String getKey() {
        return null;
    }
}

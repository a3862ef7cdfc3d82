/*
 * Serializable city entry with an ID, a name, an Area array of children and an int select flag.
 * isSelected is true only for 1 and unSelected only for 0, so any other value such as 2 makes both
 * false.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * Description:城市模型
 */
public class City implements Serializable{

    //0 未选中 1 选中
    private int select;
    private long city_id;
    private String city_name;
    private Area[] child;

    public long getCity_id() {
        return city_id;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public Area[] getChild() {
        return child;
    }

    public void setChild(Area[] child) {
        this.child = child;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public boolean isSelected(){
        return select==1;
    }

    public boolean unSelected(){
        return select==0;
    }
}

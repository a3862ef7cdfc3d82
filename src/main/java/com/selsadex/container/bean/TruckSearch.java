/*
 * Serializable holder for one truck returned by a search: the driver's name, mobile number, userid
 * and head picture, plus plate_number, axis_number, weight, an is_white flag, a dis value and a
 * map_j/map_w pair. All fields are private and reached only through pass-through getters and
 * setters, and toString prints all eleven of them.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class TruckSearch implements Serializable {
    private String name;
    private String mobile;
    /**
     * userid is a String here, while User keeps its userid as a long and UserCollectBean keeps one
     * as an int, so values moved between these beans need converting.
     */
    private String userid;
    private String head_pic;
    private String plate_number;
    private int axis_number;
    private float weight;
    private int is_white;
    /**
     * dis is text here, whereas User holds its dis as a long behind getDistance.
     */
    private String dis;
    /**
     * map_j and map_w are doubles here but Strings in User.
     */
    private double map_j;
    private double map_w;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public int getAxis_number() {
        return axis_number;
    }

    public void setAxis_number(int axis_number) {
        this.axis_number = axis_number;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public double getMap_j() {
        return map_j;
    }

    public void setMap_j(double map_j) {
        this.map_j = map_j;
    }

    public double getMap_w() {
        return map_w;
    }

    public void setMap_w(double map_w) {
        this.map_w = map_w;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so an unset dis
     * prints as dis='null'.
     */
    @Override
    public String toString() {
        return "TruckSearch{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userid='" + userid + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", plate_number='" + plate_number + '\'' +
                ", axis_number=" + axis_number +
                ", weight=" + weight +
                ", is_white=" + is_white +
                ", dis='" + dis + '\'' +
                ", map_j=" + map_j +
                ", map_w=" + map_w +
                '}';
    }
}

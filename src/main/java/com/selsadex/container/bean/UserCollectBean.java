/*
 * Serializable holder for one driver-and-truck entry: userid, plate_number, weight, axis_number,
 * name, head picture, the is_white and is_container flags, company and address detail. Every
 * accessor passes its value straight through, and toString prints all ten fields.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class UserCollectBean implements Serializable {

    /**
     * userid is an int here, whereas User keeps a long userid and TruckSearch a String, so moving
     * it between beans needs a conversion, and a long id above the int range would not fit.
     */
    private int userid;
    private String plate_number;// 车牌号
    /**
     * weight and axis_number are Strings here, unlike the float and int that TruckSearch uses for
     * the same names.
     */
    private String weight;  // 载重
    private String axis_number; // 轴数
    private String name;    // 名字
    private String head_pic;	// 头像url
    private int is_white;//黑白名单
    /**
     * is_container and is_white are raw ints with no boolean helpers, unlike the 1/0 helpers in
     * User, and an unset value reads 0.
     */
    private int is_container; 	// 是否放空重箱
    private String campany;		// 公司
    private String address_detail;	// 地址详情


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAxis_number() {
        return axis_number;
    }

    public void setAxis_number(String axis_number) {
        this.axis_number = axis_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_container() {
        return is_container;
    }

    public void setIs_container(int is_container) {
        this.is_container = is_container;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    public String getCampany() {
        return campany;
    }

    public void setCampany(String campany) {
        this.campany = campany;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     * Each String field is wrapped in single quotes and a null one prints as 'null', so an unset
     * company prints as campany='null'.
     */
    @Override
    public String toString() {
        return "UserCollectBean{" +
                "userid=" + userid +
                ", plate_number='" + plate_number + '\'' +
                ", weight='" + weight + '\'' +
                ", axis_number='" + axis_number + '\'' +
                ", name='" + name + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", is_white=" + is_white +
                ", is_container=" + is_container +
                ", campany='" + campany + '\'' +
                ", address_detail='" + address_detail + '\'' +
                '}';
    }
}

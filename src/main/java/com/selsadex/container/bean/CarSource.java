/*
 * Serializable record of one vehicle listing. It holds route endpoints as IDs, province, city and
 * area names and detail text, and the vehicle's plate, size, type and year. It also holds a name,
 * avatar, mobile and user ID, plus distance, timestamp and flag fields. Most fields are public and
 * also have getters and setters that read and write them directly, so both paths see the same
 * value. DriverTrade extends it with extra IDs and a status.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class CarSource implements Serializable {

    /**
     * id and order_id are separate longs with no link between them here, and both are 0 when never
     * set.
     */
    public long id;
    //起始地ID
    public String car_start;
    //目的地ID
    public String car_end;

    /**
     * The endpoint province, city and area names are plain strings stored beside the car_start and
     * car_end IDs, and nothing here keeps them consistent with those IDs.
     */
    public long order_id;
    public String car_start_province;
    public String car_start_city;
    public String car_start_area;
    public String car_end_province;
    public String car_end_city;
    public String car_end_area;
    //车牌号
    public String plate_number;
    //车长
    public String length;
    //车重
    public String weight;
    //车型
    public int style;
    //车年份
    public String year;
    //时间
    public long add_time;
    public String name;
    public String head_pic;
//    单位-米
    public String dis;
    /**
     * user_id is 0 when never set, which can't be told apart from an ID of 0.
     */
    public long user_id;
    public String remark;
    public String mobile;
    /**
     * Free-text detail for each endpoint, kept apart from the province, city and area parts.
     */
    public String car_start_detail;
    public String car_end_detail;
    //    单位-米
    public float distance;
    //轴数
    private String axis_number;

    /**
     * im_or_ex, is_white and axis_number are private, so code that reads the other fields directly
     * must use the accessors for these three.
     */
    private String[] im_or_ex;
    private int is_white;
    /**
     * is_white is an int flag whose values are not interpreted here, and it is 0 until set.
     */
    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this object, and the
     * setter likewise keeps the caller's array.
     */
    public String[] getIm_or_ex() {
        return im_or_ex;
    }

    public void setIm_or_ex(String[] im_or_ex) {
        this.im_or_ex = im_or_ex;
    }

    public String getAxis_number() {
        return axis_number;
    }

    public void setAxis_number(String axis_number) {
        this.axis_number = axis_number;
    }

    /**
     * The accessors from here down mirror public fields one to one with no checks or conversion,
     * so assigning a field and calling its setter have the same effect.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCar_start() {
        return car_start;
    }

    public void setCar_start(String car_start) {
        this.car_start = car_start;
    }

    public String getCar_end() {
        return car_end;
    }

    public void setCar_end(String car_end) {
        this.car_end = car_end;
    }

    public String getCar_start_province() {
        return car_start_province;
    }

    public void setCar_start_province(String car_start_province) {
        this.car_start_province = car_start_province;
    }

    public String getCar_start_city() {
        return car_start_city;
    }

    public void setCar_start_city(String car_start_city) {
        this.car_start_city = car_start_city;
    }

    public String getCar_start_area() {
        return car_start_area;
    }

    public void setCar_start_area(String car_start_area) {
        this.car_start_area = car_start_area;
    }

    public String getCar_end_province() {
        return car_end_province;
    }

    public void setCar_end_province(String car_end_province) {
        this.car_end_province = car_end_province;
    }

    public String getCar_end_city() {
        return car_end_city;
    }

    public void setCar_end_city(String car_end_city) {
        this.car_end_city = car_end_city;
    }

    public String getCar_end_area() {
        return car_end_area;
    }

    public void setCar_end_area(String car_end_area) {
        this.car_end_area = car_end_area;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * add_time is a raw long, and this class fixes neither its unit nor its epoch.
     */
    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    /**
     * dis holds the distance as a String and distance holds it as a float. Each setter updates
     * only one of them, so the two can disagree.
     */
    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCar_start_detail() {
        return car_start_detail;
    }

    public void setCar_start_detail(String car_start_detail) {
        this.car_start_detail = car_start_detail;
    }

    public String getCar_end_detail() {
        return car_end_detail;
    }

    public void setCar_end_detail(String car_end_detail) {
        this.car_end_detail = car_end_detail;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Builds a one-line dump of every field and wraps strings in quotes, so a null string prints
     * as 'null'. im_or_ex, being an array, appears as its identity string rather than its
     * elements.
     */
    @Override
    public String toString() {
        return "CarSource{" +
                "id=" + id +
                ", car_start='" + car_start + '\'' +
                ", car_end='" + car_end + '\'' +
                ", car_start_province='" + car_start_province + '\'' +
                ", car_start_city='" + car_start_city + '\'' +
                ", car_start_area='" + car_start_area + '\'' +
                ", car_end_province='" + car_end_province + '\'' +
                ", car_end_city='" + car_end_city + '\'' +
                ", car_end_area='" + car_end_area + '\'' +
                ", plate_number='" + plate_number + '\'' +
                ", length='" + length + '\'' +
                ", weight='" + weight + '\'' +
                ", style=" + style +
                ", year='" + year + '\'' +
                ", add_time=" + add_time +
                ", name='" + name + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", dis='" + dis + '\'' +
                ", user_id=" + user_id +
                ", remark='" + remark + '\'' +
                ", order_id=" + order_id +
                ", mobile='" + mobile + '\'' +
                ", car_start_detail='" + car_start_detail + '\'' +
                ", car_end_detail='" + car_end_detail + '\'' +
                ", distance=" + distance +
                ", axis_number='" + axis_number + '\'' +
                ", im_or_ex=" + im_or_ex +
                ", is_white=" + is_white +
                '}';
    }
}

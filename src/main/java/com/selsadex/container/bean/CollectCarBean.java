/*
 * Read-only record of a saved vehicle: owner, contact, plate, axle count, weight, white-card flag
 * and map position.
 */
package com.selsadex.container.bean;

/**
 * 收藏的车辆（CollectCarResponse 的 car_list 列表项）。
 */
public class CollectCarBean {

    private long user_id;//车主id，0表示无法聊天
    private String name;//姓名
    private String head_pic;//头像
    private String dis;//距离(km)
    private String plate_number;//车牌号
    private String axis_number;//轴数
    private String weight;//自重(吨)
    /**
     * Only 0 means white card; any other value counts as not white.
     */
    private int is_white;//0白卡 其他非白卡
    /**
     * map_w is latitude and map_j is longitude, so pass them in that order when building a map
     * point.
     */
    private double map_w;//纬度
    private double map_j;//经度
    private String mobile;//手机号

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getDis() {
        return dis;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getAxis_number() {
        return axis_number;
    }

    public String getWeight() {
        return weight;
    }

    public int getIs_white() {
        return is_white;
    }

    public double getMap_w() {
        return map_w;
    }

    public double getMap_j() {
        return map_j;
    }

    public String getMobile() {
        return mobile;
    }
}

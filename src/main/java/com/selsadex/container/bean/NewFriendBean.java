/*
 * Profile of a user looked up before adding a friend; which fields matter depends on user_type,
 * with the driver licence and vehicle fields read for owners and the identity card and company
 * fields for others.
 */
package com.selsadex.container.bean;

/**
 * 添加好友前查到的用户资料（em/otherUser）。user_type 为1时是车主，显示驾驶证姓名和车辆信息；
 * 其他值按货主显示身份证姓名和公司信息。
 */
public class NewFriendBean {

    private long user_id;//用户id
    private int user_type;//用户身份 1车主 2货主
    private String mobile;//手机号
    private String head_pic;//头像
    /**
     * Null when the response lacks this object, so check it before reading the name.
     */
    private DriverLicence driver_licence;//驾驶证
    private String plate_number;//车牌号
    private String year;//出厂年份，"0"表示未知
    private String length;//车长，"0"表示未知
    private int weight;//载重，0表示未知
    /**
     * Used as an index into R.array.style, so it must stay within that array's length.
     */
    private int style;//车型，R.array.style 的下标
    private IDCard id_card;//身份证
    private String campany;//公司名称
    private String address_detail;//公司地址

    public long getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public DriverLicence getDriver_licence() {
        return driver_licence;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getYear() {
        return year;
    }

    public String getLength() {
        return length;
    }

    public int getWeight() {
        return weight;
    }

    public int getStyle() {
        return style;
    }

    public IDCard getId_card() {
        return id_card;
    }

    public String getCampany() {
        return campany;
    }

    public String getAddress_detail() {
        return address_detail;
    }
}

/*
 * Serializable profile of one account, with every role in a single class: identity and session
 * values, a user_type role code read by isDriver and isShipper, vehicle details, company details,
 * rating and order counters, and several int flags. Most accessors pass straight through to the
 * field of the same name. getDistance/setDistance, getColor_id/setColor_id and setMobile use names
 * that differ from the fields they touch. Each paired boolean helper tests one int flag against
 * exactly 1 or exactly 0 and never changes it. toString prints all 46 fields.
 */
package com.selsadex.container.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class User implements Serializable {
    /**
     * user_id and userid, declared further down, are two separate long fields with their own
     * accessors, getUser_id and getUserid; setting one leaves the other unchanged.
     */
    private long user_id;//用户id
    private String mobile; //手机号
    private String token;//token
    private int auth_status;// 业主身份标识
    private String head_pic;// 用户头像url
    /**
     * Kept as a String, like order_num, goods_num, service_num and the three comment counts, so
     * these values must be parsed before any arithmetic.
     */
    private String message_num;//未读消息数量
    private int user_type;//用户身份标识 业主(2：货主0：区委会1：车主)
    private float money;//余额
    private String wxopenid;//微信openid

    private List<BankCard> bank_card;//银行卡列表
    private DriverLicence driver_licence;//驾驶本
    private String plate_number;//车牌号
    /**
     * axis_number and weight are Strings here, while TruckSearch holds them as an int and a float.
     */
    private String axis_number;//规格
    private String weight;//载重
    /**
     * im_or_ex and is_white are raw ints with no helper methods; their setters store any value
     * given.
     */
    private int im_or_ex;//进口出口
    private int is_white;//黑白名单
    private String year;//出厂年份
    /**
     * Reached only through getColor_id and setColor_id; no accessor carries the car_color name,
     * though toString prints it as car_color.
     */
    private int car_color;//颜色
    private String road_transport;//道路运输证号
    private String vehicle_owner;//车主

    private IDCard id_card;//身份证
    private String campany;//公司
    private String address;//地址
    private String address_detail;//详细地址
    private String business_license_number;//工商税号
    private String company_load_number;//企业紧急电话
    private String company_do_thing;//责任人姓名
    /**
     * These coordinates are kept as Strings, unlike the double pairs in TruckSearch and
     * OrderDetailBean, so they must be parsed before any calculation.
     */
    private String map_j;
    private String map_w;
    private String fix_phone;//固定电话
    /**
     * Its accessors store and return the same array object, with no copy.
     */
    private String[] business_card;//公司图片

    private int pay_password_set;//是否设置支付密码
    private int push_status;//推送状态
    private String order_num; //处理中 货主
    private String goods_num;//处理中 车主
    // 货主 车主 1到2星评价
    private String service_num;
    private String good_comments;
    private String medium_comments;
    private String bad_comments;

    /**
     * is_friend, voicep, is_voicep and pay_voicep are plain ints with no boolean helpers, so
     * callers read the raw value.
     */
    private int is_friend;//是否为好友
    private int voicep;//好友语音是否免提
    private int is_voicep;//是否为语音电话模式
    private int pay_voicep;//支付是否免提

    private String name;//姓名
    /**
     * Reached through getDistance and setDistance rather than through accessors named after the
     * field.
     */
    private long dis;
    private long userid;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getDistance() {
        return dis;
    }

    public void setDistance(long distance) {
        this.dis = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String[] getBusiness_card() {
        return business_card;
    }

    public void setBusiness_card(String[] business_card) {
        this.business_card = business_card;
    }

    public String getCampany() {
        return campany;
    }

    public void setCampany(String campany) {
        this.campany = campany;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getFix_phone() {
        return fix_phone;
    }

    public void setFix_phone(String fix_phone) {
        this.fix_phone = fix_phone;
    }


    public String getMap_j() {
        return map_j;
    }

    public void setMap_j(String map_j) {
        this.map_j = map_j;
    }

    public String getMap_w() {
        return map_w;
    }

    public void setMap_w(String map_w) {
        this.map_w = map_w;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The parameter is named mobile_phone, but it writes the mobile field that getMobile returns.
     */
    public void setMobile(String mobile_phone) {
        this.mobile = mobile_phone;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    /**
     * The role checks compare against fixed codes: isDriver against 1 and isShipper against 2. A
     * user_type of 0, or any other code, makes both return false.
     */
    public boolean isDriver(){
        return user_type == 1;
    }

    public boolean isShipper(){
        return user_type == 2;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getBad_comments() {
        return bad_comments;
    }

    public void setBad_comments(String bad_comments) {
        this.bad_comments = bad_comments;
    }

    public String getGood_comments() {
        return good_comments;
    }

    public void setGood_comments(String good_comments) {
        this.good_comments = good_comments;
    }

    public String getMedium_comments() {
        return medium_comments;
    }

    public void setMedium_comments(String medium_comments) {
        this.medium_comments = medium_comments;
    }

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public int getPay_password_set() {
        return pay_password_set;
    }

    public void setPay_password_set(int pay_password_set) {
        this. pay_password_set = pay_password_set;
    }

    /**
     * payPwdExist and payPwdUnExist test for exactly 1 and exactly 0. A pay_password_set of 2, for
     * example, makes both false, so neither is the plain negation of the other.
     */
    public boolean payPwdExist() {
        return pay_password_set == 1;
    }

    public boolean payPwdUnExist() {
        return pay_password_set == 0;
    }

    /**
     * push_status follows the same pattern: isPush means exactly 1, unPush means exactly 0, and
     * any other value satisfies neither.
     */
    public boolean isPush(){
        return push_status == 1;
    }

    public boolean unPush(){
        return push_status == 0;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getAxis_number() {
        return axis_number;
    }

    public void setAxis_number(String axis_number) {
        this.axis_number = axis_number;
    }

    public int getIm_or_ex() {
        return im_or_ex;
    }

    public void setIm_or_ex(int im_or_ex) {
        this.im_or_ex = im_or_ex;
    }

    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    public DriverLicence getDriver_licence() {
        return driver_licence;
    }

    public void setDriver_licence(DriverLicence driver_licence) {
        this.driver_licence = driver_licence;
    }

    public IDCard getId_card() {
        return id_card;
    }

    public void setId_card(IDCard id_card) {
        this.id_card = id_card;
    }

    /**
     * Returns the stored List itself, so elements added or removed through it change this User.
     */
    public List<BankCard> getBank_card() {
        return bank_card;
    }

    public void setBank_card(List<BankCard> bank_card) {
        this.bank_card = bank_card;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getVoicep() {
        return voicep;
    }

    public void setVoicep(int voicep) {
        this.voicep = voicep;
    }

    public int getIs_voicep() {
        return is_voicep;
    }

    public void setIs_voicep(int is_voicep) {
        this.is_voicep = is_voicep;
    }

    public int getPay_voicep() {
        return pay_voicep;
    }

    public void setPay_voicep(int pay_voicep) {
        this.pay_voicep = pay_voicep;
    }

    public String getBusiness_license_number() {
        return business_license_number;
    }

    public void setBusiness_license_number(String business_license_number) {
        this.business_license_number = business_license_number;
    }

    public String getCompany_load_number() {
        return company_load_number;
    }

    public void setCompany_load_number(String company_load_number) {
        this.company_load_number = company_load_number;
    }

    public String getCompany_do_thing() {
        return company_do_thing;
    }

    public void setCompany_do_thing(String company_do_thing) {
        this.company_do_thing = company_do_thing;
    }

    public int getColor_id() {
        return car_color;
    }

    public void setColor_id(int color_id) {
        this.car_color = color_id;
    }

    public String getRoad_transport() {
        return road_transport;
    }

    public void setRoad_transport(String road_transport) {
        this.road_transport = road_transport;
    }

    public String getVehicle_owner() {
        return vehicle_owner;
    }

    public void setVehicle_owner(String vehicle_owner) {
        this.vehicle_owner = vehicle_owner;
    }

    /**
     * business_card goes through Arrays.toString so its elements appear, rather than the array's
     * identity. bank_card, driver_licence and id_card print through their own toString, and a null
     * String field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "User{" +
                "user_id=" + user_id +
                ", mobile='" + mobile + '\'' +
                ", token='" + token + '\'' +
                ", auth_status=" + auth_status +
                ", head_pic='" + head_pic + '\'' +
                ", message_num='" + message_num + '\'' +
                ", user_type=" + user_type +
                ", money=" + money +
                ", wxopenid='" + wxopenid + '\'' +
                ", bank_card=" + bank_card +
                ", driver_licence=" + driver_licence +
                ", plate_number='" + plate_number + '\'' +
                ", axis_number='" + axis_number + '\'' +
                ", weight='" + weight + '\'' +
                ", im_or_ex=" + im_or_ex +
                ", is_white=" + is_white +
                ", year='" + year + '\'' +
                ", car_color=" + car_color +
                ", road_transport='" + road_transport + '\'' +
                ", vehicle_owner='" + vehicle_owner + '\'' +
                ", id_card=" + id_card +
                ", campany='" + campany + '\'' +
                ", address='" + address + '\'' +
                ", address_detail='" + address_detail + '\'' +
                ", business_license_number='" + business_license_number + '\'' +
                ", company_load_number='" + company_load_number + '\'' +
                ", company_do_thing='" + company_do_thing + '\'' +
                ", map_j='" + map_j + '\'' +
                ", map_w='" + map_w + '\'' +
                ", fix_phone='" + fix_phone + '\'' +
                ", business_card=" + Arrays.toString(business_card) +
                ", order_num='" + order_num + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", service_num='" + service_num + '\'' +
                ", good_comments='" + good_comments + '\'' +
                ", medium_comments='" + medium_comments + '\'' +
                ", bad_comments='" + bad_comments + '\'' +
                ", pay_password_set=" + pay_password_set +
                ", push_status=" + push_status +
                ", is_friend=" + is_friend +
                ", voicep=" + voicep +
                ", is_voicep=" + is_voicep +
                ", pay_voicep=" + pay_voicep +
                ", name='" + name + '\'' +
                ", dis=" + dis +
                ", userid=" + userid +
                '}';
    }
}

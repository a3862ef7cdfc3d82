/*
 * Holds one goods listing as plain data: text addresses, five pairs of map coordinates (start,
 * end, suitcases, take and check), weight, volume, deposit, contact fields, times and integer
 * codes. Most fields are public, so code can read or write them directly as well as through the
 * getters and setters. A block of them is private and reachable only through accessors. No
 * accessor validates or derives a value, so each field holds what was last assigned, with strings
 * null and numbers zero until then. Every field is a String or a primitive, so Serializable lets
 * an instance be written out whole.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable{


    /**
     * Public like most fields in this class, so code can assign it directly without setId; both
     * routes write the same slot.
     */
    public long id;
    public String goods_start;
    public String goods_end;
    public String start_address;
    public String end_address;
    public String start_address_detail;
    public String end_address_detail;
    /**
     * The two start coordinates are double fields, but their setters take float, so only
     * float-sized values arrive through setStart_map_j and setStart_map_w; direct assignment to
     * the public field can store any double value.
     */
    public double start_map_j;
    public double start_map_w;
    public double end_map_j;
    public double end_map_w;
    /**
     * goods_weight, goods_volume and deposit are float, holding about seven significant decimal
     * digits.
     */
    public float goods_weight;
    public float goods_volume;
    public String goods_style;
    public float deposit;
    public String remark;
    /**
     * Declared int, so it cannot hold values beyond 2147483647; OrderBean keeps its add_time as
     * long.
     */
    public int add_time;
    public int user_id;
    public String name;
    public String head_pic;
    public String mobile;
    /**
     * dis is a float stored as given; no method in this class computes it from the coordinates.
     */
    public float dis;
    public String check_address;
    public int number;
    public String get_address;
    public String loading_time;
    /**
     * delivery_time is the only int among the time fields; loading_time, put_time and stop_time
     * are stored as Strings.
     */
    public int delivery_time;
    public String put_time;
    public String stop_time;
    public String suitcases_address;
    public int declare_type;
    public String get_contacts;
    public String conta_size;
    public String conta_type;
    public String size_type;
    public int im_or_ex;
    /**
     * From here most fields are private and reachable only through their accessors; case_number
     * below is the one public field among them.
     */
    private long goods_start_id;
    private long goods_end_id;
    private int status;
    private int type;
    public String case_number;
    private String suitcase_number;
    private int is_check;
    /**
     * Three more coordinate pairs, each with double-typed getters and setters, unlike the float
     * setters for the start pair.
     */
    private double suitcases_map_j;
    private double suitcases_map_w;
    private double take_map_j;
    private double take_map_w;
    private double check_map_j;
    private double check_map_w;
    /**
     * type is private and stays 0 until setType runs; only setType writes it from outside the
     * class.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIm_or_ex() {
        return im_or_ex;
    }

    public void setIm_or_ex(int im_or_ex) {
        this.im_or_ex = im_or_ex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoods_start() {
        return goods_start;
    }

    public void setGoods_start(String goods_start) {
        this.goods_start = goods_start;
    }

    /**
     * Reads goods_end, the same field getGoods_end returns; the class has no field named
     * goods_stop.
     */
    public String getGoods_stop() {
        return goods_end;
    }

    /**
     * Writes goods_end, so a value set here replaces one set through setGoods_end and the reverse;
     * the last call wins.
     */
    public void setGoods_stop(String goods_stop) {
        this.goods_end = goods_stop;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getStart_address_detail() {
        return start_address_detail;
    }

    public void setStart_address_detail(String start_address_detail) {
        this.start_address_detail = start_address_detail;
    }

    public String getEnd_address_detail() {
        return end_address_detail;
    }

    public void setEnd_address_detail(String end_address_detail) {
        this.end_address_detail = end_address_detail;
    }

    public double getStart_map_j() {
        return start_map_j;
    }

    /**
     * Takes a float and widens it to double on assignment; a caller holding a double must cast it,
     * and for example 1.1f is stored as 1.100000023841858.
     */
    public void setStart_map_j(float start_map_j) {
        this.start_map_j = start_map_j;
    }

    public double getStart_map_w() {
        return start_map_w;
    }

    /**
     * Same float-to-double widening as setStart_map_j.
     */
    public void setStart_map_w(float start_map_w) {
        this.start_map_w = start_map_w;
    }

    public double getEnd_map_j() {
        return end_map_j;
    }

    /**
     * Takes a double directly, unlike the start-point setters, so values pass through unchanged.
     */
    public void setEnd_map_j(double end_map_j) {
        this.end_map_j = end_map_j;
    }

    public double getEnd_map_w() {
        return end_map_w;
    }

    public void setEnd_map_w(double end_map_w) {
        this.end_map_w = end_map_w;
    }

    public float getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(float goods_weight) {
        this.goods_weight = goods_weight;
    }

    public float getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(float goods_volume) {
        this.goods_volume = goods_volume;
    }

    public String getGoods_style() {
        return goods_style;
    }

    public void setGoods_style(String goods_style) {
        this.goods_style = goods_style;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getDis() {
        return dis;
    }

    public void setDis(float dis) {
        this.dis = dis;
    }

    public String getCheck_address() {
        return check_address;
    }

    public void setCheck_address(String check_address) {
        this.check_address = check_address;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(String loading_time) {
        this.loading_time = loading_time;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getPut_time() {
        return put_time;
    }

    public void setPut_time(String put_time) {
        this.put_time = put_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getSuitcases_address() {
        return suitcases_address;
    }

    public void setSuitcases_address(String suitcases_address) {
        this.suitcases_address = suitcases_address;
    }

    public int getDeclare_type() {
        return declare_type;
    }

    public void setDeclare_type(int declare_type) {
        this.declare_type = declare_type;
    }

    public String getGet_contacts() {
        return get_contacts;
    }

    public void setGet_contacts(String get_contacts) {
        this.get_contacts = get_contacts;
    }

    public String getConta_size() {
        return conta_size;
    }

    public void setConta_size(String conta_size) {
        this.conta_size = conta_size;
    }

    public String getConta_type() {
        return conta_type;
    }

    public void setConta_type(String conta_type) {
        this.conta_type = conta_type;
    }

    public String getSize_type() {
        return size_type;
    }

    public void setSize_type(String size_type) {
        this.size_type = size_type;
    }

    /**
     * Same field as getGoods_stop, so both getters always return the same value.
     */
    public String getGoods_end() {
        return goods_end;
    }

    /**
     * Shares goods_end with setGoods_stop; whichever of the two runs last determines what both
     * getters return.
     */
    public void setGoods_end(String goods_end) {
        this.goods_end = goods_end;
    }

    /**
     * goods_start_id and goods_end_id are long and private, stored separately from the goods_start
     * and goods_end text, and nothing keeps an id and its text in step.
     */
    public long getGoods_start_id() {
        return goods_start_id;
    }

    public void setGoods_start_id(long goods_start_id) {
        this.goods_start_id = goods_start_id;
    }

    public long getGoods_end_id() {
        return goods_end_id;
    }

    public void setGoods_end_id(long goods_end_id) {
        this.goods_end_id = goods_end_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is stored as given; the bean defines no allowed codes and no helper that interprets
     * it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * case_number and suitcase_number are two distinct fields; setting one leaves the other
     * untouched.
     */
    public String getCase_number() {
        return case_number;
    }

    public void setCase_number(String case_number) {
        this.case_number = case_number;
    }

    public String getSuitcase_number() {
        return suitcase_number;
    }

    public void setSuitcase_number(String suitcase_number) {
        this.suitcase_number = suitcase_number;
    }

    /**
     * Returns the raw int; unlike OrderBean.isCollect there is no boolean form here, so callers
     * compare the code themselves.
     */
    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    /**
     * Returns 0.0 until setSuitcases_map_j runs, which callers cannot tell apart from an explicit
     * 0.0.
     */
    public double getSuitcases_map_j() {
        return suitcases_map_j;
    }

    public void setSuitcases_map_j(double suitcases_map_j) {
        this.suitcases_map_j = suitcases_map_j;
    }

    public double getSuitcases_map_w() {
        return suitcases_map_w;
    }

    public void setSuitcases_map_w(double suitcases_map_w) {
        this.suitcases_map_w = suitcases_map_w;
    }

    /**
     * The take and check pairs behave the same way: private, double, and zero until set.
     */
    public double getTake_map_j() {
        return take_map_j;
    }

    public void setTake_map_j(double take_map_j) {
        this.take_map_j = take_map_j;
    }

    public double getTake_map_w() {
        return take_map_w;
    }

    public void setTake_map_w(double take_map_w) {
        this.take_map_w = take_map_w;
    }

    public double getCheck_map_j() {
        return check_map_j;
    }

    public void setCheck_map_j(double check_map_j) {
        this.check_map_j = check_map_j;
    }

    public double getCheck_map_w() {
        return check_map_w;
    }

    public void setCheck_map_w(double check_map_w) {
        this.check_map_w = check_map_w;
    }

    /**
     * Lists every field, mostly in declaration order but with case_number placed after number.
     * String values are wrapped in single quotes and a null string prints as 'null', so it looks
     * the same as the text null. name, mobile and head_pic are included, so any log of this string
     * carries them.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "id=" + id +
                ", goods_start='" + goods_start + '\'' +
                ", goods_end='" + goods_end + '\'' +
                ", start_address='" + start_address + '\'' +
                ", end_address='" + end_address + '\'' +
                ", start_address_detail='" + start_address_detail + '\'' +
                ", end_address_detail='" + end_address_detail + '\'' +
                ", start_map_j=" + start_map_j +
                ", start_map_w=" + start_map_w +
                ", end_map_j=" + end_map_j +
                ", end_map_w=" + end_map_w +
                ", goods_weight=" + goods_weight +
                ", goods_volume=" + goods_volume +
                ", goods_style='" + goods_style + '\'' +
                ", deposit=" + deposit +
                ", remark='" + remark + '\'' +
                ", add_time=" + add_time +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", mobile='" + mobile + '\'' +
                ", dis=" + dis +
                ", check_address='" + check_address + '\'' +
                ", number=" + number +
                ", case_number='" + case_number + '\'' +
                ", get_address='" + get_address + '\'' +
                ", loading_time='" + loading_time + '\'' +
                ", delivery_time=" + delivery_time +
                ", put_time='" + put_time + '\'' +
                ", stop_time='" + stop_time + '\'' +
                ", suitcases_address='" + suitcases_address + '\'' +
                ", declare_type=" + declare_type +
                ", get_contacts='" + get_contacts + '\'' +
                ", conta_size='" + conta_size + '\'' +
                ", conta_type='" + conta_type + '\'' +
                ", size_type='" + size_type + '\'' +
                ", im_or_ex=" + im_or_ex +
                ", goods_start_id=" + goods_start_id +
                ", goods_end_id=" + goods_end_id +
                ", status=" + status +
                ", type=" + type +
                ", suitcase_number='" + suitcase_number + '\'' +
                ", is_check=" + is_check +
                ", suitcases_map_j=" + suitcases_map_j +
                ", suitcases_map_w=" + suitcases_map_w +
                ", take_map_j=" + take_map_j +
                ", take_map_w=" + take_map_w +
                ", check_map_j=" + check_map_j +
                ", check_map_w=" + check_map_w +
                '}';
    }
}

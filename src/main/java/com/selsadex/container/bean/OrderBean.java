/*
 * Holds one order as plain data: integer status codes, start and end text, shipper and driver
 * contact details, deposit and money amounts, three pairs of map coordinates, container and seal
 * numbers, and image references, three of them String arrays. Every field except id is public, so
 * callers may read or write them without the accessors. isCollect is the only method that
 * interprets a value, turning is_collect into a boolean. toString renders every field, using
 * Arrays.toString for the arrays. Accessors store and return references as given, so arrays are
 * shared with the caller.
 */
package com.selsadex.container.bean;

import java.io.Serializable;
import java.util.Arrays;

public class OrderBean implements Serializable{



    /**
     * id is the only private field, so outside this class only getId and setId reach it.
     */
    private long id;
    public int my_create;
    /**
     * Integer flag read by isCollect, where only the value 1 counts as true.
     */
    public int is_collect;
    public int comment_level;
    /**
     * Stored as given; the bean defines no allowed order_status codes and does not check
     * transitions.
     */
    public int order_status;
    public String order_start;
    public String order_end;
    public float goods_weight;
    /**
     * car_length is text and car_style an int code; neither is checked.
     */
    public String car_length;
    public int car_style;
    public String shipper_name;
    public String shipper_mobile;
    public String shipper_pic;
    /**
     * shipper_id and driver_id are Strings here, unlike the int user_id in GoodsBean.
     */
    public String shipper_id;
    public String driver_name;
    public String driver_mobile;
    public String driver_pic;
    public String driver_id;
    public String head_pic;
    public String name;
    public String mobile;
    /**
     * deposit and money are float, about seven significant digits; deposit_type is a separate int
     * code that nothing here ties to deposit.
     */
    public float deposit;
    public int deposit_type;
    public float money;
    public double start_map_j;
    public double start_map_w;
    public double end_map_j;
    public double end_map_w;
    /**
     * A third coordinate pair beside start and end, also double with double setters.
     */
    public double driver_map_j;
    public double driver_map_w;
    public String plate_number;
    /**
     * comment_time and add_time are long here, while GoodsBean stores add_time as an int.
     */
    public long comment_time;
    public long add_time;
    public String conta_type;
    public int type;
    public int is_refunds;
    /**
     * Read and written by two accessor pairs, getSuitcase_number and getSuitcases_number with
     * their setters, which all act on this one field.
     */
    public String suitcase_number;
    public String case_number;
    public String seals_number;
    public String box_img;//空箱图片
    public String cealed_box_img;//封箱图片
    public String case_number_img;//箱号图片
    public String check_img;//验货单图片
    /**
     * The three array fields stay null until set and may hold any number of entries, including
     * none.
     */
    public String[] take_img;//取货图片
    public String[] finish_img;//交货图片
    public String[] still_img;//静态图片


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMy_create() {
        return my_create;
    }

    public void setMy_create(int my_create) {
        this.my_create = my_create;
    }

    /**
     * Returns the raw code; isCollect gives the boolean view.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getOrder_status() {
        return order_status;
    }

    /**
     * Any int is accepted, so an unknown code is stored without error.
     */
    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_start() {
        return order_start;
    }

    public void setOrder_start(String order_start) {
        this.order_start = order_start;
    }

    public String getOrder_end() {
        return order_end;
    }

    public void setOrder_end(String order_end) {
        this.order_end = order_end;
    }

    public float getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(float goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public int getCar_style() {
        return car_style;
    }

    public void setCar_style(int car_style) {
        this.car_style = car_style;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getShipper_mobile() {
        return shipper_mobile;
    }

    public void setShipper_mobile(String shipper_mobile) {
        this.shipper_mobile = shipper_mobile;
    }

    public String getShipper_pic() {
        return shipper_pic;
    }

    public void setShipper_pic(String shipper_pic) {
        this.shipper_pic = shipper_pic;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public String getDriver_pic() {
        return driver_pic;
    }

    public void setDriver_pic(String driver_pic) {
        this.driver_pic = driver_pic;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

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

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public double getStart_map_j() {
        return start_map_j;
    }

    public void setStart_map_j(double start_map_j) {
        this.start_map_j = start_map_j;
    }

    public double getStart_map_w() {
        return start_map_w;
    }

    public void setStart_map_w(double start_map_w) {
        this.start_map_w = start_map_w;
    }

    public double getEnd_map_j() {
        return end_map_j;
    }

    public void setEnd_map_j(double end_map_j) {
        this.end_map_j = end_map_j;
    }

    public double getEnd_map_w() {
        return end_map_w;
    }

    public void setEnd_map_w(double end_map_w) {
        this.end_map_w = end_map_w;
    }

    public double getDriver_map_j() {
        return driver_map_j;
    }

    public void setDriver_map_j(double driver_map_j) {
        this.driver_map_j = driver_map_j;
    }

    public double getDriver_map_w() {
        return driver_map_w;
    }

    public void setDriver_map_w(double driver_map_w) {
        this.driver_map_w = driver_map_w;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public long getComment_time() {
        return comment_time;
    }

    public void setComment_time(long comment_time) {
        this.comment_time = comment_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getConta_type() {
        return conta_type;
    }

    public void setConta_type(String conta_type) {
        this.conta_type = conta_type;
    }

    /**
     * type is a plain public int here, while GoodsBean keeps its own type private.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShipper_id() {
        return shipper_id;
    }

    public void setShipper_id(String shipper_id) {
        this.shipper_id = shipper_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * Raw int; no boolean helper exists for is_refunds, unlike is_collect.
     */
    public int getIs_refunds() {
        return is_refunds;
    }

    public void setIs_refunds(int is_refunds) {
        this.is_refunds = is_refunds;
    }

    public int getComment_level() {
        return comment_level;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    /**
     * Alias of getSuitcase_number: both return suitcase_number.
     */
    public String getSuitcases_number() {
        return suitcase_number;
    }

    /**
     * Writes suitcase_number, so it overwrites a value stored by setSuitcase_number and the
     * reverse.
     */
    public void setSuitcases_number(String suitcases_number) {
        this.suitcase_number = suitcases_number;
    }

    /**
     * box_img, cealed_box_img, case_number_img and check_img each hold one String, while the take,
     * finish and still images are arrays.
     */
    public String getBox_img() {
        return box_img;
    }

    public void setBox_img(String box_img) {
        this.box_img = box_img;
    }

    public String getCase_number_img() {
        return case_number_img;
    }

    public void setCase_number_img(String case_number_img) {
        this.case_number_img = case_number_img;
    }

    public String getCheck_img() {
        return check_img;
    }

    public void setCheck_img(String check_img) {
        this.check_img = check_img;
    }

    public String getCealed_box_img() {
        return cealed_box_img;
    }

    public void setCealed_box_img(String cealed_box_img) {
        this.cealed_box_img = cealed_box_img;
    }

    /**
     * Returns the stored array itself, not a copy, so changing an element through the result
     * changes this order.
     */
    public String[] getTake_img() {
        return take_img;
    }

    /**
     * Keeps the caller's array; later changes the caller makes to it show up in this bean and in
     * toString.
     */
    public void setTake_img(String[] take_img) {
        this.take_img = take_img;
    }

    public String getCase_number() {
        return case_number;
    }

    public void setCase_number(String case_number) {
        this.case_number = case_number;
    }

    /**
     * seals_number is independent of case_number and suitcase_number; setting one leaves the
     * others unchanged.
     */
    public String getSeals_number() {
        return seals_number;
    }

    public void setSeals_number(String seals_number) {
        this.seals_number = seals_number;
    }

    /**
     * Same shared-array behaviour as getTake_img.
     */
    public String[] getStill_img() {
        return still_img;
    }

    /**
     * Same reference-keeping behaviour as setTake_img.
     */
    public void setStill_img(String[] still_img) {
        this.still_img = still_img;
    }

    public String getSuitcase_number() {
        return suitcase_number;
    }

    public void setSuitcase_number(String suitcase_number) {
        this.suitcase_number = suitcase_number;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    /**
     * Same shared-array behaviour as getTake_img; null if never set.
     */
    public String[] getFinish_img() {
        return finish_img;
    }

    /**
     * Stores the reference; passing null clears it and toString then prints null.
     */
    public void setFinish_img(String[] finish_img) {
        this.finish_img = finish_img;
    }

    /**
     * True only when is_collect equals 1: for 1 it returns true, and for 0 (the default), 2 or -1
     * it returns false.
     */
    public boolean isCollect() {
        return is_collect == 1;
    }

    /**
     * Renders every field in declaration order. Arrays go through Arrays.toString, so {"a","b"}
     * prints as [a, b] and a null array prints null without quotes, while null strings print as
     * 'null' inside quotes. Shipper, driver and own mobile numbers are included.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id=" + id +
                ", my_create=" + my_create +
                ", is_collect=" + is_collect +
                ", comment_level=" + comment_level +
                ", order_status=" + order_status +
                ", order_start='" + order_start + '\'' +
                ", order_end='" + order_end + '\'' +
                ", goods_weight=" + goods_weight +
                ", car_length='" + car_length + '\'' +
                ", car_style=" + car_style +
                ", shipper_name='" + shipper_name + '\'' +
                ", shipper_mobile='" + shipper_mobile + '\'' +
                ", shipper_pic='" + shipper_pic + '\'' +
                ", shipper_id='" + shipper_id + '\'' +
                ", driver_name='" + driver_name + '\'' +
                ", driver_mobile='" + driver_mobile + '\'' +
                ", driver_pic='" + driver_pic + '\'' +
                ", driver_id='" + driver_id + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", deposit=" + deposit +
                ", deposit_type=" + deposit_type +
                ", money=" + money +
                ", start_map_j=" + start_map_j +
                ", start_map_w=" + start_map_w +
                ", end_map_j=" + end_map_j +
                ", end_map_w=" + end_map_w +
                ", driver_map_j=" + driver_map_j +
                ", driver_map_w=" + driver_map_w +
                ", plate_number='" + plate_number + '\'' +
                ", comment_time=" + comment_time +
                ", add_time=" + add_time +
                ", conta_type='" + conta_type + '\'' +
                ", type=" + type +
                ", is_refunds=" + is_refunds +
                ", suitcase_number='" + suitcase_number + '\'' +
                ", case_number='" + case_number + '\'' +
                ", seals_number='" + seals_number + '\'' +
                ", box_img='" + box_img + '\'' +
                ", cealed_box_img='" + cealed_box_img + '\'' +
                ", case_number_img='" + case_number_img + '\'' +
                ", check_img='" + check_img + '\'' +
                ", take_img=" + Arrays.toString(take_img) +
                ", finish_img=" + Arrays.toString(finish_img) +
                ", still_img=" + Arrays.toString(still_img) +
                '}';
    }
}

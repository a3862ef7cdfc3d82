/*
 * Holds the full detail of one order on top of what OrderBean already carries: route addresses,
 * goods volume and kind, the container address, count and size type, pickup and declaration
 * addresses with coordinate pairs, and one int timestamp per order step. Every getter and setter
 * passes its value straight to the field, with no checks and no derived values. All fields except
 * order_number are also public, so callers reach the same storage either through the accessors or
 * directly. toString renders the fields declared in this class for logging.
 */
package com.selsadex.container.bean;

/**
 * Extends OrderBean, which supplies inherited state such as finish_img; the members below add to
 * it, and only the two finish_img accessors override anything.
 */
public class OrderDetailBean extends OrderBean {
    /**
     * The only private field here, so it is reached only through getOrder_number and
     * setOrder_number; as a long it holds order numbers past the int range.
     */
    private long order_number;// 普通提单号
    /**
     * Read and written by getUserId and setUserId, whose camel-case names differ from the
     * underscore style of the other accessors.
     */
    public int user_id;
    public String start_address;   // 始发地
    public String end_address;     // 目的地
    public String order_start_detail;// 起始详细地址
    public String order_end_detail; //目的详细地址
    public float goods_volume;// 货物体积
    public String goods_style; // 货物种类
    public String finish_img_thumb; //现场照片小图
    /**
     * 各个状态的时间
     */
    public int confirm_time;	// 业主确认时间
    public int deposit_pay_time;	// 业主结算押金时间
    public int take_time;			// 业主支付提货费时间
    public int costs_pay_time;		// 业主支付运费时间
    public int delivery_time;		// 业主确认交货时间
    public int finish_time;			// 业主完成时间
    /**
     * Separate from loading_time further down: getLoadingd_time and getLoading_time read different
     * fields, so each must be set through its own setter.
     */
    public int loadingd_time;// 车主确认装箱时间
    public int still_boxd_time;// 车主确认放空重箱时间
    /**
     * As a primitive int this can never be empty or null; a bean whose cancel time was never set
     * reads 0 here.
     */
    public int cancel_time;	// 撤销时间，时间戳，如果为空，说明未撤销，否则订单已撤销

    /**
     * Stored as given; nothing here checks that the value is one of the listed codes, and an unset
     * field reads 0.
     */
    public int cancel_type; // 撤销类型：1船期延误，2物流风险，3天气原因，4其他原因
    public String remark; 			// 备注内容
    public String get_address;		// 提货地点
    public String get_contacts;		// 提货联系人电话

    /**
     * 开始提货时间
     */
    public int loading_time;
    /**
     * 停留时间
     */
    public String stop_time;

    /**
     * 报关类型，null是前端默认为业主企业报关 1 是业主个人报关 2 是车主报关 3等待车主上传报关单 4车主已上传报关单
     */
    public int declare_type;
    /**
     * 箱子地址
     */
    public String suitcases_address;

    /**
     * 箱子数量
     */
    public int number;

    /**
     * 放空重箱时间完成时间
     */
    public int put_time;

    /**
     * 报关地址
     */
    public String check_address;

    /**
     * 箱子类型
     */
    public String size_type;

    /**
     * 箱子经纬度
     */
    public double suitcases_map_j;
    /**
     * The six doubles form three _j/_w pairs with the prefixes suitcases, take and check, and each
     * coordinate is read and written by its own accessor pair.
     */
    public double suitcases_map_w;
    public double take_map_j;
    public double take_map_w;
    public double check_map_j;
    public double check_map_w;


    public int getUserId() {
        return user_id;
    }


    public void setUserId(int userId) {
        this.user_id = userId;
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

    public String getOrder_start_detail() {
        return order_start_detail;
    }

    public void setOrder_start_detail(String order_start_detail) {
        this.order_start_detail = order_start_detail;
    }

    public String getOrder_end_detail() {
        return order_end_detail;
    }

    public void setOrder_end_detail(String order_end_detail) {
        this.order_end_detail = order_end_detail;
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

    /**
     * These step-time accessors pass primitive ints through unchanged, so a step that was never
     * set reads back as 0 rather than null.
     */
    public int getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(int confirm_time) {
        this.confirm_time = confirm_time;
    }

    public int getDeposit_pay_time() {
        return deposit_pay_time;
    }

    public void setDeposit_pay_time(int deposit_pay_time) {
        this.deposit_pay_time = deposit_pay_time;
    }

    public int getTake_time() {
        return take_time;
    }

    public void setTake_time(int take_time) {
        this.take_time = take_time;
    }

    public int getCosts_pay_time() {
        return costs_pay_time;
    }

    public void setCosts_pay_time(int costs_pay_time) {
        this.costs_pay_time = costs_pay_time;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * Returns the finish_img array inherited from OrderBean as the same object, so changes to its
     * elements show up in this bean.
     */
    @Override
    public String[] getFinish_img() {
        return finish_img;
    }

    /**
     * Stores the caller's array itself, not a copy, so later edits the caller makes to that array
     * reach this bean.
     */
    @Override
    public void setFinish_img(String[] finish_img) {
        this.finish_img = finish_img;
    }

    /**
     * A single String, while the inherited finish_img is an array; the two are set independently
     * and nothing here keeps them in step.
     */
    public String getFinish_img_thumb() {
        return finish_img_thumb;
    }

    public void setFinish_img_thumb(String finish_img_thumb) {
        this.finish_img_thumb = finish_img_thumb;
    }

    public int getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(int cancel_type) {
        this.cancel_type = cancel_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getGet_contacts() {
        return get_contacts;
    }

    public void setGet_contacts(String get_contacts) {
        this.get_contacts = get_contacts;
    }

    public int getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(int loading_time) {
        this.loading_time = loading_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    /**
     * stop_time is the one time field kept as text: it is stored and returned as a String, not as
     * an int timestamp.
     */
    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int getDeclare_type() {
        return declare_type;
    }

    /**
     * declare_type is a primitive int, so it never holds null and an unset field reads 0; any int
     * passed here is stored without being checked against the listed codes.
     */
    public void setDeclare_type(int declare_type) {
        this.declare_type = declare_type;
    }

    public String getSuitcases_address() {
        return suitcases_address;
    }

    public void setSuitcases_address(String suitcases_address) {
        this.suitcases_address = suitcases_address;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Any int is stored, including 0 or a negative container count; no range check happens here.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public int getPut_time() {
        return put_time;
    }

    public void setPut_time(int put_time) {
        this.put_time = put_time;
    }

    public String getCheck_address() {
        return check_address;
    }

    public void setCheck_address(String check_address) {
        this.check_address = check_address;
    }

    public String getSize_type() {
        return size_type;
    }

    public void setSize_type(String size_type) {
        this.size_type = size_type;
    }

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

    public void setCheck_map_j(float check_map_j) {
        this.check_map_j = check_map_j;
    }

    public double getCheck_map_w() {
        return check_map_w;
    }

    public void setCheck_map_w(float check_map_w) {
        this.check_map_w = check_map_w;
    }

    public long getOrder_number() {
        return order_number;
    }

    public void setOrder_number(long order_number) {
        this.order_number = order_number;
    }

    public int getLoadingd_time() {
        return loadingd_time;
    }

    public void setLoadingd_time(int loadingd_time) {
        this.loadingd_time = loadingd_time;
    }

    public int getStill_boxd_time() {
        return still_boxd_time;
    }

    public void setStill_boxd_time(int still_boxd_time) {
        this.still_boxd_time = still_boxd_time;
    }


    /**
     * Builds one line from every field declared in this class and wraps String values in single
     * quotes, so an unset remark prints as remark='null'. Inherited fields such as finish_img are
     * not included.
     */
    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "order_number=" + order_number +
                ", user_id=" + user_id +
                ", start_address='" + start_address + '\'' +
                ", end_address='" + end_address + '\'' +
                ", order_start_detail='" + order_start_detail + '\'' +
                ", order_end_detail='" + order_end_detail + '\'' +
                ", goods_volume=" + goods_volume +
                ", goods_style='" + goods_style + '\'' +
                ", finish_img_thumb='" + finish_img_thumb + '\'' +
                ", confirm_time=" + confirm_time +
                ", deposit_pay_time=" + deposit_pay_time +
                ", take_time=" + take_time +
                ", costs_pay_time=" + costs_pay_time +
                ", delivery_time=" + delivery_time +
                ", finish_time=" + finish_time +
                ", loadingd_time=" + loadingd_time +
                ", still_boxd_time=" + still_boxd_time +
                ", cancel_time=" + cancel_time +
                ", cancel_type=" + cancel_type +
                ", remark='" + remark + '\'' +
                ", get_address='" + get_address + '\'' +
                ", get_contacts='" + get_contacts + '\'' +
                ", loading_time=" + loading_time +
                ", stop_time='" + stop_time + '\'' +
                ", declare_type=" + declare_type +
                ", suitcases_address='" + suitcases_address + '\'' +
                ", number=" + number +
                ", put_time=" + put_time +
                ", check_address='" + check_address + '\'' +
                ", size_type='" + size_type + '\'' +
                ", suitcases_map_j=" + suitcases_map_j +
                ", suitcases_map_w=" + suitcases_map_w +
                ", take_map_j=" + take_map_j +
                ", take_map_w=" + take_map_w +
                ", check_map_j=" + check_map_j +
                ", check_map_w=" + check_map_w +
                '}';
    }
}

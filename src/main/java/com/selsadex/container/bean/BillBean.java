package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 资金记录（账单）。经 Intent 传给账单详情页，所以要可序列化。
 * 时间是秒级时间戳；money 是带符号的金额字符串，负数表示支出。
 */
public class BillBean implements Serializable {

    private long id;//交易号
    private String status;//交易状态，如"交易处理中"、"交易成功"、"交易失败"
    private String money;//金额
    private String other_name;//对方名称
    private String other_img;//对方头像
    private int type;//类型 1定金 2运费 3充值 4提现 5退款 6身份证查询 8货运险
    private int pay_type;//充值方式 1支付宝 2微信 3银联
    private String out_trade_no;//流水号
    private long add_time;//创建时间
    private long pay_time;//支付时间

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getOther_name() {
        return other_name;
    }

    public String getOther_img() {
        return other_img;
    }

    public int getType() {
        return type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public long getAdd_time() {
        return add_time;
    }

    public long getPay_time() {
        return pay_time;
    }
}

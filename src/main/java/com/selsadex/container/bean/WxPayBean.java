/*
 * Parameters for starting a WeChat payment, read-only and copied one by one into the payment
 * request.
 */
package com.selsadex.container.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单的返回数据，即调起微信支付（PayReq）所需的参数。
 * 服务端的键名 package 是 Java 关键字，所以字段叫 packageValue。
 */
public class WxPayBean {

    private String appid;//应用id
    private String partnerid;//商户号
    private String prepayid;//预支付交易会话id
    /**
     * Maps the JSON key package onto packageValue; without it Gson would look for a key named
     * packageValue and leave this field null.
     */
    @SerializedName("package")
    private String packageValue;//扩展字段，固定为 Sign=WXPay
    private String noncestr;//随机字符串
    private String timestamp;//时间戳
    private String sign;//签名

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

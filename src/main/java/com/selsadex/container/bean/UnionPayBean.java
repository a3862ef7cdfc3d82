/*
 * Holds the tn string passed to the UnionPay control to start payment.
 */
package com.selsadex.container.bean;

/**
 * 银联支付下单的返回数据：交给银联控件的交易流水号 tn。
 */
public class UnionPayBean {

    private String tn;//交易流水号

    public String getTn() {
        return tn;
    }
}

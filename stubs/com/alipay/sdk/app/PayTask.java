/*
 * 替身：代替支付宝 SDK 的 PayTask。支付是收费服务，替身总是答未支付：返回支付宝结果串
 * "resultStatus={6001};memo={...};result={}"（6001 为用户中途取消）。
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * 按订单信息支付；在调用线程上返回结果串（调用方放在子线程里调）。
     */
    public String pay(String orderInfo) {
        // orderInfo is ignored and no payment page is shown, unlike the Alipay SDK, which opens
        // its checkout before returning a result.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

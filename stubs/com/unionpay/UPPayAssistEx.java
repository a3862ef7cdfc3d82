/*
 * 替身：代替银联手机支付控件的 UPPayAssistEx。支付是收费服务，替身总是答未支付：startPay 以请求码 10
 * 打开 PayActivity，它以 RESULT_OK 和 "pay_result"="cancel" 返回，交给调用方的 onActivityResult。
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /** 支付结果回到调用方 onActivityResult 时的请求码 */
    private static final int REQUEST_CODE = 10;

    /**
     * @param tn   服务端给的交易流水号
     * @param mode "00" 为正式环境，"01" 为测试环境
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}

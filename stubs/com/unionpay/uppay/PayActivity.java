/*
 * 替身：代替银联手机支付控件的支付界面 PayActivity。支付是收费服务，替身总是答未支付：
 * 打开即以 RESULT_OK 和 "pay_result"="cancel" 结束（调用方读作"用户取消了支付"）。
 * 需要在 AndroidManifest.xml 里登记。
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}

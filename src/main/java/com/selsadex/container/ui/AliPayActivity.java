/*
 * Starts an Alipay payment as soon as the activity is created. onCreate reads the order string
 * from the "alipay_pay_info" extra, and payMent passes it to the SDK's PayTask.pay on a new
 * thread, because that call waits until the payment finishes. The raw result string is posted
 * through mHandler back to the thread that created the handler. There PayResult parses it and the
 * status picks a toast. getFragment returns null, so no fragment content is supplied.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selsadex.container.alipay.PayResult;
import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.util.ToastUtils;

/***
 * 支付界面
 */
public class AliPayActivity extends BaseFragmentActivity {
    /**
     * This is the what code that tags the pay-result message; handleMessage ignores messages with
     * any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String pay_info = intent.getStringExtra("alipay_pay_info");
        payMent(pay_info);
    }
    @Override
    protected Fragment getFragment() {
        return null;
    }

    /**
     * The handler is built in a field initializer when the activity is constructed, so it belongs
     * to that thread's looper. The toast and finish run there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(AliPayActivity.this, "支付成功");
                        Intent intent = new Intent();
                        finishActivity(intent);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(AliPayActivity.this, "支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showToast(AliPayActivity.this, "支付失败");
                        }
                        // Pending and failed payments also close the screen with an empty Intent
                        // after their toast, so every status, not just 9000, ends the activity.
                        Intent intent = new Intent();
                        finishActivity(intent);
                    }
                    break;
                }
            }
        }
    };

    private void payMent(final String pay_str) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask payTask = new PayTask(AliPayActivity.this);
                String result = payTask.pay(pay_str);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        //启动子线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

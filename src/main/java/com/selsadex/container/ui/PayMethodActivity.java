/*
 * Screen for choosing a payment method. It keeps the PayMethodFragment it builds and forwards each
 * activity result to it, so results of requests started by the activity reach the fragment's
 * handler.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.PayMethodFragment;

/***
 * 选择支付方式界面
 */
public class PayMethodActivity extends BaseFragmentActivity {
    /**
     * Assigned only inside getFragment and null before that call, a case the check in
     * onActivityResult covers.
     */
    PayMethodFragment payMethodFragment;

    @Override
    protected Fragment getFragment() {
        payMethodFragment = new PayMethodFragment();
        return payMethodFragment;
    }

    //银联支付等由Activity发起的请求，结果交给Fragment处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payMethodFragment != null) {
            payMethodFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

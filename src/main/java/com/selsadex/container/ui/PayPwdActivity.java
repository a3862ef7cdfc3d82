/*
 * Opens the payment password page by giving a new PayPwdFragment to the base fragment activity to
 * host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.PayPwdFragment;

/**
 * 支付密码页面
 */
public class PayPwdActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new PayPwdFragment();
    }
}

/*
 * Screen shell for bank-card verification codes: getFragment returns a new BankCardCodeFragment on
 * each call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.BankCardCodeFragment;

/***
 * 绑定银行卡验证码界面
 */
public class BankCardCodeActicity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new BankCardCodeFragment();
    }
}

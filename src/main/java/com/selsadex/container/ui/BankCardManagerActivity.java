/*
 * Hosts a BankCardManagerFragment and keeps a reference to it, so that activity results arriving
 * at this screen are passed on to the fragment.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.BankCardManagerFragment;

/***
 * 银行卡绑定
 */
public class BankCardManagerActivity extends BaseFragmentActivity {
    BankCardManagerFragment bankCardManagerFragment;
    @Override
    protected Fragment getFragment() {
        bankCardManagerFragment = new BankCardManagerFragment();
        return bankCardManagerFragment;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is set only inside getFragment, so this forwarding depends on getFragment
        // having run before any result arrives.
        bankCardManagerFragment.onActivityResult(requestCode,resultCode,data);
    }
}

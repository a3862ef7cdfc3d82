/*
 * Opens the phone number change page by giving a new PhoneChangeFragment to the base fragment
 * activity to host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.PhoneChangeFragment;

/**
 * 更换手机号
 */
public class PhoneChangeActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new PhoneChangeFragment();
    }

}

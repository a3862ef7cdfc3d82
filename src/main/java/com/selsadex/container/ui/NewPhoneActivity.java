/*
 * Opens the new phone number entry page by giving a NewPhoneFragment to the base fragment
 * activity.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.NewPhoneFragment;

/**
 * 更换手机号 - 输入新手机号
 */
public class NewPhoneActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new NewPhoneFragment();
    }

}

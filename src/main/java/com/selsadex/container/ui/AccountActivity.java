/*
 * Supplies BaseFragmentActivity with this screen's content: getFragment builds a new
 * AccountFragment on each call, and nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.AccountFragment;

/***
 * 我的账户界面
 */
public class AccountActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new AccountFragment();
    }
}

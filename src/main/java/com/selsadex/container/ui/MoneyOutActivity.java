/*
 * Screen shell for withdrawals: getFragment returns a new MoneyOutFragment on each call, with no
 * other logic in the activity.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.MoneyOutFragment;

/***
 * 提现界面
 */
public class MoneyOutActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new MoneyOutFragment();
    }
}

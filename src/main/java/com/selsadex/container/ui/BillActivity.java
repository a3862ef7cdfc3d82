/*
 * Shows the funds screen by returning a new BillFragment from every getFragment call; there is no
 * other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.BillFragment;

/**
 * 我的资金
 */
public class BillActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new BillFragment();
    }

}

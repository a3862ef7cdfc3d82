/*
 * Opens the order report page by giving a new OrderReportFragment to the base fragment activity to
 * host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.OrderReportFragment;

/**
 * 订单汇报页面
 */
public class OrderReportActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new OrderReportFragment();
    }

}

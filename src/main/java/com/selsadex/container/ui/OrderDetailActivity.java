/*
 * Screen shell for order details: getFragment returns a new OrderDetailFragment on each call, with
 * no other logic in the activity.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.OrderDetailFragment;

/***
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new OrderDetailFragment();
    }
}

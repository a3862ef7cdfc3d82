/*
 * Hosts one lazily created OrderDetailNewFragment in a BaseFragmentActivity and passes activity
 * results on to it.
 */
package com.selsadex.container.ui.order.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.order.fragment.OrderDetailNewFragment;

public class OrderDetailNewActivity extends BaseFragmentActivity {

    OrderDetailNewFragment orderDetailNewFragment;

    @Override
    protected Fragment getFragment() {
        if (orderDetailNewFragment == null) {
            orderDetailNewFragment = new OrderDetailNewFragment();
        }
        return orderDetailNewFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is set only after getFragment has run. Results are handed on by hand so the
        // fragment sees them too.
        orderDetailNewFragment.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Inflates the order-state layout and, during init, casts the hosting activity's "orderDetail"
 * intent extra to an OrderBean held in a field.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.ui.base.BaseFragment;

public class OrderDetailStateFragment extends BaseFragment{
    private OrderBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail_state;
    }

    @Override
    public void init(View view) {
        initConfig();

    }

    private void initConfig() {
        order= (OrderBean) getActivity().getIntent().getSerializableExtra("orderDetail");
    }
}

/*
 * Shows a cancelled order's times and a re-look button for the order passed in the "orderDetail"
 * argument. init runs initCongfig, then initViews, then calTime in that order. The view fields and
 * the click on tv_relook_goods are wired by the companion binding class.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.ui.base.BaseFragment;

public class OrderCancelFragment extends BaseFragment {

    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_relook_goods)
    TextView tvRelookGoods;

    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    public void init(View view) {
        initCongfig();
        initViews();
        calTime();
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // This branch runs both when there are no arguments and when the argument lacks an order.
        // It shows a toast saying the order details could not be loaded and finishes the hosting
        // activity.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {

    }

    private void calTime() {

    }

    @OnClick(R.id.tv_relook_goods)
    public void onClick() {
    }
}

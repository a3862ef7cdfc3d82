/*
 * Shows one order's timestamps and amounts and lets the user send a remind request for it. init
 * first calls initCongfig, which reads an OrderDetailBean from the fragment arguments under
 * "orderDetail", then fills the bound TextViews through initViews. The order field is the shared
 * state: initCongfig sets it, and initViews and remindOrder both read it without null checks, so
 * they rely on init stopping when it is null.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 提货中
 */
public class Driver3TihuozhongFragment extends BaseFragment {


    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_tihuozhong;
    }

    @Override
    public void init(View view) {

        initCongfig();
        // initCongfig already shows a toast and finishes the activity when the order is missing,
        // but it does not stop this method; this return keeps initViews from dereferencing null.
        if (order == null) {
            return;
        }
        initViews();

    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));

        // The total is money plus deposit, so money 100 with deposit 20 passes 120 to
        // restDotDouble; the next line shows the deposit part on its own.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(
                (order.getMoney() + order.getDeposit())));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        //是否退押
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            // The refund label is shown only when the deposit is positive and is_refunds is
            // exactly 1; otherwise it keeps the visibility the layout gives it.
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // The cast assumes the caller stored an OrderDetailBean under "orderDetail"; any other
            // Serializable there throws ClassCastException.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    @OnClick({R.id.tv_confirmation, R.id.tv_check_location})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_confirmation:
                remindOrder();
                break;
        }
    }

    private void remindOrder() {
        HashMap<String, String> params = new HashMap<>();
        // The order id goes as the string field "id"; HttpUtils builds the request body from this
        // map.
        params.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(
                params);
        // The call uses the token-bearing service, and its result passes through
        // RxHelper.handleResult before reaching the callbacks below, which only show a toast and
        // change no view or field.
        Api.getApiServiceWithToken().orderRemind(body)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {

                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}

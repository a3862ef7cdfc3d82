/*
 * Shows a read-only summary of one order taken from the fragment arguments: its timestamps, its
 * amount, three reference numbers and two photos. Tapping a photo opens it in ViewImageActivity.
 * Tapping the confirmation text sends a reminder request for the order. init reads the order first
 * and fills the views only when the order exists; if it is missing, the fragment shows a toast and
 * closes the host activity.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Driver1JingangEndFragment extends BaseFragment {
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.iv_box_door)
    ImageView ivBoxDoor;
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
    @BindView(R.id.tv_jingang_time)
    TextView tvJingangTime;
    @BindView(R.id.tv_money_pay_time)
    TextView tvMoneyPayTime;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;

    /**
     * Set once by initCongfig from the "orderDetail" argument. initViews, onClick and remindOrder
     * all dereference it, so they depend on init having found it.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver1_jingang_end;
    }

    @Override
    public void init(View rootView) {
        // Must run before initViews, which reads order. The null check keeps initViews from
        // touching a missing order while the activity is being closed.
        initCongfig();
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        // With no arguments bundle, order stays null and the failure branch below runs.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        // Both labels are filled from the same take_time value.
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvMoneyPayTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvJingangTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        // The total combines both amounts. For example, money 800 and deposit 200 give "￥"
        // followed by restDotDouble(1000.0), and the next label shows the 200 part on its own.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.container-app.example" + order.getCase_number_img()).into(ivBoxBill);
        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());
        // The refund label is shown only when a positive deposit exists and is_refunds equals 1.
        // In every other case it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_box_bill, R.id.iv_box_door, R.id.tv_confirmation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_box_bill:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCase_number_img());
                startActivity(intent);
                break;
            case R.id.iv_box_door:
                Intent doorIntent = new Intent(getActivity(), ViewImageActivity.class);
                doorIntent.putExtra("imgUrl", order.getBox_img());
                startActivity(doorIntent);
                break;
            case R.id.tv_confirmation:
                remindOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order id under "id" through the token-carrying API service. A success shows a
     * confirmation toast, and a failure shows the reason text handed to onFail.
     */
    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}

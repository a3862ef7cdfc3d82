/*
 * Shows an order waiting for payment: it reads an OrderDetailBean from the "orderDetail" argument,
 * shows its submit and confirm times and amount, and counts down two hours from the submit time.
 * The cancel button confirms in a dialog, then posts the order id to the cancel endpoint. The pay
 * button opens PayMethodActivity with request code 118, and a RESULT_OK for that code makes
 * onActivityResult finish the activity with the returned Intent. A successful cancel or the
 * countdown reaching zero also finishes the activity, and onDestroy cancels the countdown.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.CountDownUtil;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Driver3DaizhifuFragment extends BaseFragment {
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_remaining_time_info)
    TextView tvRemainingTimeInfo;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private OrderDetailBean order;//订单详情
    /**
     * Created in calTime and kept so onDestroy can cancel it; it stays null when init returns
     * early.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_daizhifu;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already asked the activity to finish, so returning keeps initViews and
        // calTime away from a null order.
        if (order == null) {
            return;
        }
        initViews();
        calTime();
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        // The total adds money and deposit before formatting, so money 500 and deposit 100 display
        // as ￥ followed by the formatted 600.
        tvEarnestMoneyTotal.setText("￥"+ DataUtils.restDotDouble(order.getMoney()+order.getDeposit()));
        //定金
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
    }

    //获取参数
    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }


    @OnClick({R.id.tv_cancel_order, R.id.tv_pay})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                // The cancel request is only sent from the confirm button; the other button just
                // closes the dialog.
                new NormalDialog(getActivity()).setContentText("确定要取消该订单吗？").setConfirmText("确定").setCancelText("取消")
                        .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                normalDialog.dismiss();
                                cancelOrder();
                            }
                        }).setCancelClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_pay:
                intent = new Intent(getActivity(), PayMethodActivity.class);
                // The payment screen receives payItem 1 and an OrderBean holding only the id,
                // deposit and money copied from the detail bean.
                intent.putExtra("payItem", 1);
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                orderBean.setDeposit(order.getDeposit());
                orderBean.setMoney(order.getMoney());
                intent.putExtra("order", orderBean);
                // Request code 118 must match the case in onActivityResult; changing one without
                // the other means a finished payment no longer closes this screen.
                startActivityForResult(intent, 118);
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(param);
        // A success shows a toast and finishes the activity with an empty Intent; a failure only
        // shows the received message.
        Api.getApiServiceWithToken().orderCancel(body).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("取消订单成功");
                Intent intent = new Intent();
                finishActivity(intent);
            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    private void calTime() {
        long currentTime = System.currentTimeMillis();
        //计算当前时间离下单的时间差
        long offsetTime = currentTime - (long) order.getAdd_time() * 1000;
        // The window is 120 minutes, 7,200,000 ms; an order placed 45 minutes ago gives offsetTime
        // 2,700,000 and time 4,500,000.
        long time = 120 * 60 * 1000 - offsetTime;
        countDownUtil = new CountDownUtil(time, 1000);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                // For 4,500,000 ms, hour is 4,500,000 / 3,600,000 = 1, minute is 900,000 / 60,000
                // = 15 and second is 0.
                long hour = millisUntilFinished % (24 * 3600 * 1000) / (3600 * 1000);
                long minute = millisUntilFinished % (3600 * 1000) / (60 * 1000);
                long second = millisUntilFinished % (60 * 1000) / 1000;

                // Only seconds get a leading zero, so 4,500,000 ms shows 1:15:00 and 65,000 ms
                // shows 0:1:05.
                if (second >= 10) {
                    tvRemainingTime.setText(hour + ":" + minute + ":" + second);
                } else {
                    tvRemainingTime.setText(hour + ":" + minute + ":0" + second);

                }
            }

            @Override
            public void onFinish() {
                // On timeout a toast says the order has expired, then the activity is finished
                // with an empty Intent.
                showToast("该订单已超时");
                Intent intent = new Intent();
                finishActivity(intent);
            }
        });
        countDownUtil.start();
    }

    @Override
    public void onDestroy() {
        // The check covers the early return in init, where calTime never ran; cancelling here ends
        // the countdown before the views it writes to go away.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open with its countdown still running.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 118:
                    // The Intent returned by the payment screen is passed on unchanged to
                    // finishActivity.
                    finishActivity(data);
                    break;
            }

        }
    }
}

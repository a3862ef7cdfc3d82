/*
 * Shows a shipper's order that is waiting for payment, with a live countdown of the two-hour
 * payment window and a button that asks the server to remind the payer. init loads the order from
 * the "orderDetail" argument. If the order is missing, the screen is closed and neither the views
 * nor the countdown are set up. The countdown runs from the order's add time; when it ends, it
 * shows a timeout toast and closes the screen, and onDestroy cancels it.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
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
import com.selsadex.container.util.CountDownUtil;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper3DaizhifuFragment extends BaseFragment {
    @BindView(R.id.choice_time)
    TextView choiceTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.tv_remind_pay)
    TextView tvRemindPay;

    private OrderDetailBean order;
    /**
     * Created only by calTime, so it stays null when no order was loaded; onDestroy checks for
     * that.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper3_daizhifu;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // The early return keeps initViews and calTime from reading a null order after initCongfig
        // has already asked to finish.
        if (order == null) {
            return;
        }
        initViews();
        calTime();
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        choiceTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        // The total is freight money plus deposit, shown here without a currency sign. The next
        // line shows the deposit on its own.
        tvEarnestMoneyTotal.setText(DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    @OnClick(R.id.tv_remind_pay)
    public void onClick() {
        remindOrder();
    }

    /**
     * Posts only the order id. The result is shown as a toast in both cases, and the screen stays
     * open.
     */
    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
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

    private void calTime() {
        long currentTime = System.currentTimeMillis();
        // add_time is in seconds, which is why it is multiplied by 1000L before being subtracted
        // from the current time in milliseconds.
        long diff = currentTime - (order.getAdd_time() * 1000L);
        // The remaining time is the two-hour window minus the elapsed time. For example, an order
        // added 30 minutes ago leaves 7,200,000 - 1,800,000 = 5,400,000 ms.
        long result = 2 * 60 * 60 * 1000L - diff; // 2个小时的总的毫秒数
        countDownUtil = new CountDownUtil(result, 1000L);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours, minutes and seconds are split off by successive modulo and division.
                // 5,400,000 ms gives 1, 30 and 0, shown as 1:30:00. 3,905,000 ms is shown as
                // 1:5:05, because only the seconds get a leading zero.
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000L)) / (60 * 60 * 1000L);
                long min = ((millisUntilFinished % (24 * 60 * 60 * 1000L)) % (60 * 60 * 1000L)) / (60 * 1000L);
                long sec = (((millisUntilFinished % (24 * 60 * 60 * 1000L)) % (60 * 60 * 1000L)) % (60 * 1000L)) / 1000L;
                if (sec >= 10) {
                    tvRemainingTime.setText(hour + ":" + min + ":" + sec);
                } else {
                    tvRemainingTime.setText(hour + ":" + min + ":" + "0" + sec);
                }
            }

            @Override
            public void onFinish() {
                // When the window runs out, the order counts as timed out and the screen closes
                // with an empty Intent.
                showToast("该订单已超时");
                finishActivity(new Intent());
            }
        });
        countDownUtil.start();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled before teardown so that it does not keep ticking for a
        // destroyed fragment.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }
}

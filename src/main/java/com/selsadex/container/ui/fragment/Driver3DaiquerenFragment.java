/*
 * Shows an order that is waiting for confirmation: it reads an OrderDetailBean from the
 * "orderDetail" argument, shows its submit time and runs a three-hour countdown measured from that
 * time. init must run initCongfig first because every later step reads order, and when no order
 * arrives the activity is asked to finish and nothing else runs. The cancel button asks for
 * confirmation in a NormalDialog before posting the order id to the cancel endpoint. The remind
 * button posts the same id to the remind endpoint. A successful cancel or the countdown reaching
 * zero finishes the hosting activity, and onDestroy cancels the countdown.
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
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.CountDownUtil;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Driver3DaiquerenFragment extends BaseFragment {
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_remind_orders)
    TextView tvRemindOrders;

    /**
     * Set once in initCongfig from the fragment arguments; both requests read its id and the
     * countdown reads its add time.
     */
    private OrderDetailBean order;
    /**
     * Created in calTime and kept so onDestroy can cancel it; it stays null when init returns
     * early.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_daiqueren;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already asked the activity to finish when order is null, so returning
        // here keeps initViews and calTime from dereferencing it.
        if (order == null) {
            return;
        }
        initViews();
        calTime();
    }


    private void initViews() {
        tvOrderTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
    }

    //获取参数
    private void initCongfig() {
        if (getArguments() != null) {
            // A missing key makes getSerializable return null, which the check below turns into a
            // toast and a finish.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }


    @OnClick({R.id.tv_cancel_order, R.id.tv_remind_orders})
    public void onClick(View view) {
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
            case R.id.tv_remind_orders:
                remindOrder();
                break;
        }
    }

    //提醒货主接单
    private void remindOrder() {
        HashMap<String, String> param = new HashMap<>();
        // The body carries a single field, the order id as a string, so id 42 is sent as "42"
        // under the key "id".
        param.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(param);
        // A success only shows a toast and leaves the screen open; a failure shows the message the
        // subscriber receives.
        Api.getApiServiceWithToken().orderRemind(body).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("提醒消息发送成功");
            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    //取消订单
    private void cancelOrder() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().orderCancel(body).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("取消订单成功");
                Intent intent = new Intent();
                // An empty Intent, with no extras, is passed to finishActivity after a successful
                // cancel.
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
        // The window is 180 minutes, 10,800,000 ms; an order placed 30 minutes ago gives
        // offsetTime 1,800,000 and time 9,000,000, which displays as 2:30:00.
        long time = 180 * 60 * 1000 - offsetTime;
        countDownUtil = new CountDownUtil(time, 1000);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each unit is cut out of the remaining milliseconds: for 65,000 ms, hour is 0,
                // minute is 65,000 / 60,000 = 1 and second is 5,000 / 1000 = 5.
                long hour = millisUntilFinished % (24 * 3600 * 1000) / (3600 * 1000);
                long minute = millisUntilFinished % (3600 * 1000) / (60 * 1000);
                long second = millisUntilFinished % (60 * 1000) / 1000;
                // Minutes and seconds below 10 get a leading zero and the inner setText gives the
                // final text, so 65,000 ms shows 0:01:05; hours are never padded.
                if (minute >= 10) {
                    tvCountDown.setText(hour + ":" + minute + ":" + second);
                    if (second >= 10) {
                        tvCountDown.setText(hour + ":" + minute + ":" + second);
                    } else {
                        tvCountDown.setText(hour + ":" + minute + ":0" + second);
                    }
                } else {
                    tvCountDown.setText(hour + ":0" + minute + ":" + second);
                    if (second >= 10) {
                        tvCountDown.setText(hour + ":0" + minute + ":" + second);
                    } else {
                        tvCountDown.setText(hour + ":0" + minute + ":0" + second);
                    }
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
}

/*
 * Shows the shipper an order that is waiting for confirmation, taken from the "orderDetail"
 * argument, with its order time and a countdown that runs until three hours after the order was
 * placed. The refuse button asks for confirmation before calling cancelOrder. The add button asks
 * for a freight amount and passes it to comfirmOrder. A successful request, or the countdown
 * reaching zero, ends the activity through finishActivity. The fragment owns the countdown object
 * and cancels it in onDestroyView so that no tick reaches views that no longer exist.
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
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.CountDownUtil;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 货主 待确认 订单状态页面
 */
public class Shipper3DaiquerenFragment extends BaseFragment {
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_refuse_order)
    TextView tvRefuseOrder;
    @BindView(R.id.tv_add_order)
    TextView tvAddOrder;
    /**
     * arguments传递过来的订单详情
     */
    private OrderDetailBean order;
    private CountDownUtil countDownUtil;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper3_daiqueren;
    }

    @Override
    public void onDestroyView() {
        // countDownUtil stays null when init returned early because the order was missing, so the
        // check avoids cancelling a timer that was never created.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        super.onDestroyView();
    }

    @Override
    public void init(View view) {
        initCongfig();
        // init stops here so that neither the views nor the countdown run without an order;
        // initCongfig has already asked the activity to finish.
        if (order == null) {
            return;
        }
        initViews();
        calTime();
    }

    private void initViews() {
        tvOrderTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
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

    @OnClick({R.id.tv_refuse_order, R.id.tv_add_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse_order:
                NormalDialog dialog = new NormalDialog(getActivity());
                dialog.setContentText("确定要拒绝该订单吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                // The dialog is dismissed before the request is sent, so its
                                // result is reported only by the toast in cancelOrder.
                                normalDialog.dismiss();
                                cancelOrder();
                            }
                        })
                        .setCancelClickListener(new NormalDialog.OnNormalDialogClickListener() {
                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                normalDialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.tv_add_order:
                EditInfoDialog.Builder builder = new EditInfoDialog.Builder(getActivity());
                builder.setTitle("填写运费");
                builder.setMessage("请输入运费金额（不含定金）");
                builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
                    @Override
                    public void editActionClick(String edit_info) {
                        // Only emptiness is checked here; the text is otherwise sent to the server
                        // exactly as typed, as the money field.
                        if (StringUtils.isEmpty(edit_info)) {
                            showToast("请输入运费金额");
                        } else {
                            comfirmOrder(edit_info);
                        }

                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }


    /**
     * 设置运费
     */
    private void comfirmOrder(String money) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        // The amount is freight only, without the deposit, as the dialog message says, and is sent
        // as the raw string.
        map.put("money", money);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderComfirm(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("确认订单成功");
                finishActivity(new Intent());
            }

            @Override
            protected void onFail(String reason) {
                showToast(reason);
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("取消订单成功");
                finishActivity(new Intent());
            }

            @Override
            protected void onFail(String reason) {
                showToast(reason);
            }
        });
    }

    /**
     * 倒计时3小时
     */
    private void calTime() {
        long curTime = System.currentTimeMillis();
        // add_time is in seconds and is scaled to milliseconds; an order placed one hour ago gives
        // 3,600,000.
        long tempTime = (curTime - order.getAdd_time() * 1000L);//下单至今已过的毫秒数
        // Three hours is 10,800,000 ms, which still fits in an int before it is widened to long.
        long allTime = 3 * 60 * 60 * 1000;
        // Continuing the example, 10,800,000 − 3,600,000 leaves 7,200,000 ms, and the first tick
        // shows 2:00:00; after more than three hours this value is zero or negative and is passed
        // on unchanged.
        long restTime = allTime - tempTime;//可剩余倒计时的时间
        countDownUtil = new CountDownUtil(restTime, 1000);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                //获取所剩时间
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//相差的小时数
                // For 3,725,000 ms this gives hour 1 from the 24-hour remainder, minutes 2 and
                // seconds 5.
                long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);//相差的分钟数
                long s = (millisUntilFinished % (60 * 1000)) / 1000;//相差的秒数
                // Minutes and seconds get a leading zero below 10, but hours never do, so the
                // example shows "1:02:05". The inner check on s sets the text that is finally
                // shown.
                if (minutes >= 10) {
                    tvCountDown.setText(hour + ":" + minutes + ":" + s);
                    if (s >= 10) {
                        tvCountDown.setText(hour + ":" + minutes + ":" + s);
                    } else {
                        tvCountDown.setText(hour + ":" + minutes + ":0" + s);
                    }
                } else {
                    tvCountDown.setText(hour + ":0" + minutes + ":" + s);
                    if (s >= 10) {
                        tvCountDown.setText(hour + ":0" + minutes + ":" + s);
                    } else {
                        tvCountDown.setText(hour + ":0" + minutes + ":0" + s);
                    }
                }

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the screen closes just as it does after a successful
                // confirm or cancel.
                showToast("该订单已超时");
                finishActivity(new Intent());
            }
        });
        countDownUtil.start();
    }
}

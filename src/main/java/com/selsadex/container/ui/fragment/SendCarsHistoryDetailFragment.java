/*
 * Shows the details of one published vehicle entry and offers to refresh or republish it.
 * `initConfig` reads a `DriverTrade` from the host activity's "carsDetail" extra and fills every
 * label from it. The entry's status picks the badge image and decides whether the refresh button
 * stays visible. Refresh posts the entry id to `carUpdate` and closes the host on success. "Send
 * more" opens `ReSendCarResActivity` with request code 103, and its OK result closes the host and
 * passes the data back.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.DriverTrade;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ReSendCarResActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 车源详情
 */

public class SendCarsHistoryDetailFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_axis_num)
    TextView tvAxisNum;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_is_white)
    TextView tvIsWhite;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_send_more)
    TextView tvSendMore;

    /**
     * This is the entry shown on screen; both click actions read its id or pass the whole object
     * along.
     */
    private DriverTrade driverTrade;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_cars_history_detail;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        // The "carsDetail" extra must be present, because every following line dereferences
        // `driverTrade` without a check.
        driverTrade = (DriverTrade) getActivity().getIntent().getSerializableExtra("carsDetail");
        tvStart.setText(driverTrade.getCar_start_province() + driverTrade.getCar_start_city() + driverTrade.getCar_start_area());
        tvStop.setText(driverTrade.getCar_end_province() + driverTrade.getCar_end_city() + driverTrade.getCar_end_area());
        tvTime.setText("发布时间: " + DateUtils.formatDateTime(driverTrade.getAdd_time()));
        tvStyle.setText("车型: 集装箱车");
        tvWeight.setText("自重: " + driverTrade.getWeight() + "吨");
        tvCarNum.setText("车牌号: " + driverTrade.getPlate_number());
        tvAxisNum.setText("轴数: " + driverTrade.getAxis_number() + "个");
        tvUser.setText("承运人: " + driverTrade.getName());
        tvAge.setText("车龄: " + driverTrade.getYear());
        // Each business label stays empty unless its code appears in the array. For example, codes
        // ["1", "3"] produce "擅长业务:进口//带货", with the export slot blank between the slashes.
        String enter = "";
        String out = "";
        String generation = "";
        // `getIm_or_ex()` must not be null. An empty array leaves `tvMore` with whatever text the
        // layout gives it.
        if (driverTrade.getIm_or_ex().length > 0) {
            String[] strings = driverTrade.getIm_or_ex();

            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals("1")) {
                    enter = "进口";
                }
                if (strings[i].equals("2")) {
                    out = "出口";
                }
                if (strings[i].equals("3")) {
                    generation = "带货";
                }
            }
            tvMore.setText("擅长业务:" + enter + "/" + out + "/" + generation);
        }

        // Only the values 0 and 1 set the white-card text; any other value keeps the layout's
        // text.
        if (driverTrade.getIs_white() == 0) {
            tvIsWhite.setText("是否白卡: 非白卡");
        } else if (driverTrade.getIs_white() == 1) {
            tvIsWhite.setText("是否白卡: 白卡");
        }
        tvCall.setText("联系电话: " + driverTrade.getMobile());

        if (TextUtils.isEmpty(driverTrade.getRemark())) {
            tvRemark.setText("备注: 无");
        } else {
            tvRemark.setText("备注: " + driverTrade.getRemark());
        }
        // Status 1 hides the badge and keeps refresh available. Statuses 2 and 3 show the finished
        // or overdue badge and hide refresh. Other values change nothing.
        if (driverTrade.getStatus() == 1) {
            ivState.setVisibility(View.GONE);
        } else if (driverTrade.getStatus() == 2) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.icon_state_finish);
            tvRefresh.setVisibility(View.GONE);
        } else if (driverTrade.getStatus() == 3) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.icon_state_overdue);
            tvRefresh.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_refresh, R.id.tv_send_more})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_refresh:
                requestRefresh(driverTrade.getId());
                break;
            case R.id.tv_send_more:
                Intent intent = new Intent(mContext, ReSendCarResActivity.class);
                intent.putExtra("car", driverTrade);
                // Request code 103 matches the check in `onActivityResult` below.
                startActivityForResult(intent, 103);

                break;
        }

    }

    private void requestRefresh(long id) {
        // An id of 0 is treated as invalid, and no request is made.
        if (id==0){
            showToast("订单编号错误");
        }else {
            HashMap<String,String> map = new HashMap<>();
            map.put("id", String.valueOf(id));

            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiServiceWithToken()
                    .carUpdate(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(mContext) {

                        @Override
                        protected void onSuccess(Object todo) {
                           showToast("重新发布成功");
                            // On success the host is closed with an empty result Intent.
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String message) {
                            showToast(message);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 103 closes this screen, and the republish screen's data is
        // passed up unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            finishActivity(data);
        }
    }
}

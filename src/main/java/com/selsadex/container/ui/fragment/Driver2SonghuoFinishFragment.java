/*
 * Shows a finished delivery order to the driver: its timestamps, the box and check photos, the
 * total with deposit, and a grid of completion photos. init first reads the OrderDetailBean passed
 * in the fragment arguments under "orderDetail". If there is none, it shows a toast, closes the
 * host activity and fills nothing. Otherwise initViews copies the order into the bound views. Taps
 * on photos open ViewImageActivity with an "imgUrl" extra, and the confirmation view sends a
 * remind request that carries the order id.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * des: 送货完成状态
 */
public class Driver2SonghuoFinishFragment extends BaseFragment {


    /**
     * Bound fields are assigned by Driver2SonghuoFinishFragment_ViewBinding using these ids, and
     * unbind sets them back to null.
     */
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.gv_img)
    GridView gvImg;

    /**
     * Set once in initCongfig. The grid listener and every onClick branch read it.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_songhuo_finish;
    }

    @Override
    public void init(View view) {
        // finishActivity does not return control early, so the null check below is what keeps
        // initViews from dereferencing a missing order.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // getSerializable yields null when the key is absent, which falls into the check
            // below.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // Covers both cases: no arguments at all, and arguments without an order.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // Each raw time value is passed as stored to DateUtils.formatDateTime for display.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img()
                : "http://www.app-images.example" + order.getBox_img()).into(ivBoxList1);

        // A null or empty check image hides the whole check section. Otherwise it loads with the
        // same prefix rule as the box image.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(order.getCheck_img().startsWith("http://") ? order.getCheck_img()
                    : "http://www.app-images.example" + order.getCheck_img()).into(ivCheck);
        }

        // The total is money plus deposit. For example, money 300 and deposit 50 gives "￥"
        // followed by restDotDouble(350.0).
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund note appears only when a positive deposit is marked refunded (is_refunds ==
        // 1). Otherwise it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }

        // The adapter and the click handler use the same array, so a grid position is a direct
        // index into getFinish_img().
        gvImg.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    // The stored entry is passed on unchanged, with no host prefix added here.
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A single handler serves all three clickable views, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.tv_confirmation, R.id.iv_check, R.id.iv_box_list1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirmation:
                remindOrder();
                break;
            case R.id.iv_check:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                // The check image path is passed as stored. The image only shows when that path is
                // non-empty.
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:
                Intent intent2 = new Intent(getActivity(), ViewImageActivity.class);
                intent2.putExtra("imgUrl", order.getBox_img());
                startActivity(intent2);
                break;
        }
    }

    //提醒
    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        // HttpUtils turns the id map into the request body that orderRemind expects.
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒成功");
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The failure text reaches the user exactly as RxSubscribe delivers it.
                        showToast(msg);
                    }
                });
    }

}

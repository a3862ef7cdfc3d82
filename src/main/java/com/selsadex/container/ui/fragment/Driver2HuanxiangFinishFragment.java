/*
 * Shows the details of one order read from the fragment arguments: a run of formatted dates, two
 * images loaded with Glide, two grids of receipt photos and the total paid with its deposit.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView. init relies on
 * initCongfig to set the order field and stops early when it stays null. Taps on an image or grid
 * cell open ViewImageActivity with that image's path, and the confirmation text sends a reminder
 * request for this order's id.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class Driver2HuanxiangFinishFragment extends BaseFragment {

    /**
     * Set only by initCongfig; every other method reads it and assumes it is non-null.
     */
    private OrderDetailBean order;
    /**
     * Returned by ButterKnife.bind and held so that onDestroyView can release the bindings exactly
     * once.
     */
    private Unbinder unbinder;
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
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_huanxiang_time)
    TextView tvHuanxiangTime;
    @BindView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    @BindView(R.id.gv_img_return)
    GridView gvImgReturn;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_huanxiang_finish;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already shown a toast and asked the host to finish when no order
        // arrived, so view setup is skipped rather than dereferencing null.
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // Reads the Serializable stored under "orderDetail"; the cast throws if some other
            // type was stored under that key.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // Covers both absent arguments and an absent or null entry.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        //1.时间的显示
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvMoneyTime.setText(DateUtils.formatDateTime(order.getFinish_time()));
        tvHuanxiangTime.setText(DateUtils.formatDateTime(order.getStill_boxd_time()));

        //2.图片的显示 1.集装箱图片

        Glide.with(getActivity()).
                load(order.getBox_img().startsWith("http://") ? order.getBox_img() :
                        "http://www.freight.example" + order.getBox_img())
                .into(ivBoxList1);

        //2检车详单
        if (TextUtils.isEmpty(order.getCheck_img())) {
            // A null or empty path hides the whole inspection block, so ivCheck is neither loaded
            // nor tappable in that case.
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).
                    load(order.getCheck_img().startsWith("http://") ? order.getCheck_img() :
                            "http://www.freight.example" + order.getCheck_img())
                    .into(ivCheck);
        }

        // 回执单.货物照片
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        // position indexes the same finish_img array that was handed to the adapter, so each cell
        // maps to its own entry.
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                    return;
                }
                // The stored path is passed unchanged, without the host prefix that Glide loading
                // adds.
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getFinish_img()[position]);
                startActivity(intent);
            }
        });

        // 回执单.还箱照片
        gvImgReturn.setAdapter(new GridImgAdapter(getActivity(), order.getStill_img()));
        // Mirrors the goods grid, using the still_img array given to this adapter.
        gvImgReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getStill_img()[position])) {
                    showToast("回执单信息有误！");
                    return;
                }
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getStill_img()[position]);
                startActivity(intent);
            }
        });
        // Total is money plus deposit; for example, money 100.0 and deposit 20.0 show "￥" followed
        // by restDotDouble(120.0), and the next line shows the 20.0 deposit on its own.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund label is made visible only when a positive deposit exists and is_refunds
        // equals 1; otherwise it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives taps from the three ids wired by the generated binding; the switch picks the action
     * by view id, and any other id does nothing.
     */
    @OnClick({R.id.tv_confirmation, R.id.iv_check, R.id.iv_box_list1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirmation:
                remindOrder();
                break;
            case R.id.iv_check:
                // Passes the raw check_img path, without the host prefix that the Glide load adds.
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:
                Intent intent1 = new Intent(getActivity(), ViewImageActivity.class);
                intent1.putExtra("imgUrl", order.getBox_img());
                startActivity(intent1);
                break;
        }

    }

    /**
     * 提醒确认订单
     */
    private void remindOrder() {
        // The request carries a single "id" entry holding the order id as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        // Sent through the API service that carries the token. The subscriber's onSuccess or
        // onFail only shows a toast, and the reply object is not used.
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and binding runs on it right after, so the
        // @BindView fields are set once this method returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView skip unbind, whose second call
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

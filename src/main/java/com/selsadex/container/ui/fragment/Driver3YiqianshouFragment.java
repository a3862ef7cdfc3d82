/*
 * Shows an order at its signed-for stage: seven timestamps, the money total with its deposit part,
 * a refund label when it applies, and a grid of images from the order's finish_img array. As in
 * Driver3TihuozhongFragment, init reads the OrderDetailBean from the "orderDetail" argument
 * through initCongfig and calls initViews only when it is present. Both initViews and the grid
 * click listener read the order field. Tapping a grid cell opens ViewImageActivity with that
 * cell's image address, or shows a toast when the entry is empty.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

/**
 * 已签收
 */
public class Driver3YiqianshouFragment extends BaseFragment {


    @BindView(R.id.tv_qianshou_time)
    TextView tvQianshouTime;
    @BindView(R.id.tv_songda_time)
    TextView tvSongdaTime;
    @BindView(R.id.tv_pay_yunfei_time)
    TextView tvPayYunfeiTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_comfirm_time)
    TextView tvComfirmTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_yiqianshou;
    }

    @Override
    public void init(View view) {

        initCongfig();
        // initCongfig finishes the activity on a missing order but returns normally, so this guard
        // keeps initViews from dereferencing null.
        if (order == null) {
            return;
        }
        initViews();
    }


    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvComfirmTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSongdaTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvQianshouTime.setText(DateUtils.formatDateTime(order.getFinish_time()));
        // The total is money plus deposit, so money 300 with deposit 50 passes 350 to
        // restDotDouble.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(
                (order.getMoney() + order.getDeposit())));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        // The adapter receives the finish_img array, and the click listener below reads that same
        // array at the tapped position, so each grid position is taken to be an index into it.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    // The image address travels to ViewImageActivity as the "imgUrl" extra.
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });
        //是否退押
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            // The refund label is shown only when the deposit is positive and is_refunds equals 1.
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // The cast assumes an OrderDetailBean was stored under "orderDetail"; another
            // Serializable type there throws ClassCastException.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    @OnClick(R.id.tv_collection)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_collection:


                break;
        }
    }

}

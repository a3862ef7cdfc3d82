/*
 * Shows a read-only summary of one order that arrives in the fragment arguments under
 * "orderDetail": the time of each stage, the total of deposit plus money, the deposit alone, and a
 * grid of finish images that open full-screen when tapped. init calls initCongfig first, which
 * reads the order and finishes the host activity if the order is missing. initViews runs only when
 * an order was found, so every read of order inside it can assume a non-null value.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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

public class Shipper3YiqianshouFragment extends BaseFragment {
    @BindView(R.id.tv_qianshou_time)
    TextView tvQianshouTime;
    @BindView(R.id.tv_songda_time)
    TextView tvSongdaTime;
    @BindView(R.id.tv_pay_yunfei_time)
    TextView tvPayYunfeiTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_jiedan_time)
    TextView tvJiedanTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    /**
     * Assigned only in initCongfig and read later by initViews and the grid click listener, so it
     * must be set before init reaches initViews.
     */
    private OrderDetailBean order;
    @BindView(R.id.ll_collect_flag)
    LinearLayout llCollectFlag;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper3_yiqianshou;
    }

    @Override
    public void init(View view) {
        // Order matters here because initViews dereferences order. The null check that follows
        // covers the case where initCongfig has already asked the activity to finish, since that
        // call does not stop this method.
        initCongfig();
        if (order != null) {
            initViews();
        }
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

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvJiedanTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSongdaTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvQianshouTime.setText(DateUtils.formatDateTime(order.getFinish_time()));

        // The total shown is deposit plus money; for example, a deposit of 200 and money of 1800
        // pass 2000 to restDotDouble for formatting.
        tvEarnestMoneyTotal.setText(DataUtils.restDotDouble(order.getDeposit() + order.getMoney()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        //回执单图片
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        // The clicked position i indexes straight into getFinish_img, so grid positions must line
        // up one-to-one with the array given to the adapter.
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[i])) {
                    showToast("回执单信息有误！");
                    return;
                }
                // Only a non-empty entry reaches this point, and it is passed to ViewImageActivity
                // under the key imgUrl.
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getFinish_img()[i]);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.tv_collection)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                break;
        }
    }

}

/*
 * Shows a driver a finished return order as a read-only screen, with no network calls. init reads
 * the order from the fragment arguments and initViews fills the timeline, the box image, an
 * optional check image, two grids of receipt images and the amounts. Taps on the images open
 * ViewImageActivity with the stored image value. The grid listeners index the same arrays that the
 * adapters were built from.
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
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

public class Driver2HuanxiangEndFragment extends BaseFragment {
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    @BindView(R.id.gv_img_return)
    GridView gvImgReturn;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_huanxiang_time)
    TextView tvHuanxiangTime;
    @BindView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    /**
     * Read from the "orderDetail" argument; the grid listeners and onClick use it later without a
     * null check, relying on init having stopped early when it was missing.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_huanxiang_end;
    }

    /**
     * The same guard order as the checking screen: initCongfig toasts and finishes on a missing
     * order, and the return keeps initViews from dereferencing null.
     */
    @Override
    public void init(View view) {
        //初始化配置
        initCongfig();
        if (order == null) {
            return;
        }
        //初始化
        initViews();
    }

    /**
     * A missing bundle or a missing or null "orderDetail" value both leave order null, and init
     * then returns early.
     */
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
        // Each timeline label is a separate order timestamp, except that loading and check both
        // use take_time.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvMoneyTime.setText(DateUtils.formatDateTime(order.getFinish_time()));
        tvHuanxiangTime.setText(DateUtils.formatDateTime(order.getStill_boxd_time()));
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img()).into(ivBoxList1);
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(order.getCheck_img().startsWith("http://") ? order.getCheck_img() : "http://www.container-app.example" + order.getCheck_img()).into(ivCheck);
        }
        // The adapter is given finish_img, and the listener below indexes that same array by grid
        // position, so cell n opens element n.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position]))
                    showToast("回执单信息有误！");
                else {
                    // The raw stored value is passed without the host prefix, as the box image tap
                    // does.
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });
        // Return receipts follow the same pattern with still_img: the adapter and listener share
        // the array, so positions line up.
        gvImgReturn.setAdapter(new GridImgAdapter(getActivity(), order.getStill_img()));
        gvImgReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getStill_img()[position]))
                    showToast("回执单信息有误！");
                else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getStill_img()[position]);
                    startActivity(intent);
                }
            }
        });
        // The total is money plus deposit, for example 500 and 100 give "￥" followed by
        // restDotDouble(600.0).
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund notice appears only when a deposit exists and is_refunds equals 1.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the two image cases act; each one opens the viewer with the stored value, without the
     * host prefix.
     */
    @OnClick({R.id.iv_check, R.id.iv_box_list1, R.id.tv_confirmation})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_check:
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the details of one order, taken from the "orderDetail" argument, in the same way as
 * OrderDetailContent2Fragment but with a different set of fields. init reads the saved user from
 * Hawk, logs the order, then fills the views, adding volume and piece count and using the detailed
 * start and end addresses. Clicks route through onClick to the report screen or to the other
 * party's profile, and forward chooses the userType from whether the user is a shipper or a
 * driver.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.OrderReportActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;

public class OrderDetailContent3Fragment extends BaseFragment {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_Order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_volue)
    TextView tvVolue;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_start_addr)
    TextView tvStartAddr;
    @BindView(R.id.tv_stop_addr)
    TextView tvStopAddr;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_depoist)
    TextView tvDepoist;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_depoist_include)
    TextView tvDepoistInclude;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_person)
    TextView tvPerson;

    /**
     * Read from Hawk under "user" and left null when absent. initViews and forward call methods on
     * it, so a saved user is required.
     */
    private User user;
    /**
     * Filled from the "orderDetail" argument. It must be non-null, because toString is called on
     * it before any view is filled.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail_content3;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        Logger.getLogger().e("$$$" + order.toString());
        initViews();
    }

    private void initViews() {
        tvOrderId.setText("订单号：" + String.valueOf(order.getOrder_number()));
        // The header date is taken from confirm_time rather than add_time.
        tvOrderDate.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvStart.setText(order.getOrder_start());
        tvStop.setText(order.getOrder_end());


        // A shipper sees the driver's name and mobile. Any other user sees the shipper's, with the
        // tvPerson label matching the party shown.
        if (user.isShipper()) {
            tvName.setText("司机：" + order.getDriver_name());
            tvCall.setText("手机号：" + order.getDriver_mobile());
            tvPerson.setText("司机信息");
        } else {
            tvName.setText("发货人：" + order.getShipper_name());
            tvCall.setText("手机号：" + order.getShipper_mobile());
            tvPerson.setText("发货人信息");
        }

        tvBox.setText("箱型：" + order.getSize_type());
        tvDate.setText("装货时间：" + DateUtils.formatDateDay(order.getLoading_time()));
        tvWeight.setText("货重：" + order.getGoods_weight() + "吨");
        // Volume and piece count are concatenated as-is; for example, a volume of 12.5 shows
        // "体积：12.5立方".
        tvVolue.setText("体积：" + order.getGoods_volume() + "立方");
        tvNum.setText("件数：" + order.getNumber());
        // Unlike OrderDetailContent2Fragment, there is no empty check here, so a null goods style
        // is shown as the text "null" by Java string concatenation.
        tvGoodsType.setText("货物类型：" + order.getGoods_style());
        tvCarNum.setText("车牌号：" + order.getPlate_number());
        // The detailed start and end addresses fill the address views, while tvStart and tvStop
        // hold the short forms.
        tvStartAddr.setText(order.getOrder_start_detail());
        tvStopAddr.setText(order.getOrder_end_detail());
        // An empty remark, as judged by StringUtils.isEmpty, is replaced with the "暂无"
        // placeholder.
        if (!StringUtils.isEmpty(order.getRemark())) {
            tvRemark.setText(order.getRemark());
        } else {
            tvRemark.setText("暂无");
        }
        tvDepoist.setText("定金：￥" + DataUtils.restDotDouble(order.getDeposit()));
        tvMoney.setText("运费：￥" + DataUtils.restDotDouble(order.getMoney()));
        // The deposit and freight are summed before formatting. The deposit is shown separately in
        // tvDepoistInclude as part of that total.
        tvTotalMoney.setText("￥" + DataUtils.restDotDouble(order.getDeposit() + order.getMoney()));
        tvDepoistInclude.setText("(含定金￥" + DataUtils.restDotDouble(order.getDeposit()) + ")");
    }

    /**
     * Dispatches on the tapped view's id; only the report and person ids lead to a call here.
     */
    @OnClick({R.id.tv_start_addr, R.id.tv_stop_addr, R.id.tv_report, R.id.tv_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                report();
                break;
            case R.id.tv_person:
                forward();
                break;
        }

    }

    /**
     * Opens OrderReportActivity with this order's id under "orderId".
     */
    private void report() {
        Intent intent = new Intent(getActivity(), OrderReportActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    /**
     * A shipper gets userType 1 and a driver gets userType 2, both with order.getUserId(). A user
     * who is neither causes no navigation.
     */
    private void forward() {
        if (user.isShipper()) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("userType", 1);
            intent.putExtra("userId", order.getUserId());
            startActivity(intent);
        } else if (user.isDriver()) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("userType", 2);
            intent.putExtra("userId", order.getUserId());
            startActivity(intent);
        }
    }
}

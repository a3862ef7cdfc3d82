/*
 * Fills an order-detail screen from the OrderDetailBean in the "orderDetail" argument, using the
 * user cached in Hawk under "user" to decide whose contact is shown. initConfig loads the user and
 * the order and then calls initViews, which writes every text field. The click handler then reads
 * the same order to open a map screen for one of four coordinate pairs, the report screen, or the
 * other party's profile. The order and user fields are set once in initConfig and are read by
 * every later method.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.OrderReportActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.StringUtils;

public class OrderDetailContent1Fragment extends BaseFragment {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_Order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_start_addr)
    TextView tvStartAddr;
    @BindView(R.id.tv_stop_addr)
    TextView tvStopAddr;
    @BindView(R.id.ll_start_addr1)
    LinearLayout llStartAddr1;
    @BindView(R.id.tv_start_addr1)
    TextView tvStartAddr1;
    @BindView(R.id.tv_stop_addr1)
    TextView tvStopAddr1;
    @BindView(R.id.ll_stop_addr1)
    LinearLayout llStopAddr1;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_declare)
    TextView tvDeclare;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_depoist)
    TextView tvDepoist;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_depoist_include)
    TextView tvDepoistInclude;
    @BindView(R.id.tv_get_person)
    TextView tvGetPerson;
    @BindView(R.id.tv_get_call)
    TextView tvGetCall;
    private OrderDetailBean order;
    private User user;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail_content1;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        // The order is read with no null check, so the arguments must carry "orderDetail" before
        // init runs.
        order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        initViews();
    }

    private void initViews() {
        tvOrderId.setText("订单号：" + String.valueOf(order.getOrder_number()));
        tvOrderDate.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvStart.setText(order.getOrder_start());
        tvStop.setText(order.getOrder_end());
        // A shipper sees the driver's name and mobile number. Any other user, drivers included,
        // sees the shipper's.
        if (user.isShipper()) {
            tvName.setText("承运人：" + order.getDriver_name());
            tvCall.setText("手机号：" + order.getDriver_mobile());
            tvPerson.setText("司机信息");
        } else {
            tvName.setText("发货人：" + order.getShipper_name());
            tvCall.setText("手机号：" + order.getShipper_mobile());
            tvPerson.setText("发货人信息");
        }

        tvBox.setText("箱型：" + order.getSize_type());
        tvDate1.setText("装货时间：" + DateUtils.formatDateDay(order.getLoading_time()));
        // Unlike the loading and put times, stop_time arrives as a string and is parsed to an int
        // first, so a non-numeric value throws NumberFormatException here.
        tvDate2.setText("截关时间：" + DateUtils.formatDateDay(Integer.parseInt(order.getStop_time())));
        tvDate3.setText("放舱时间：" + DateUtils.formatDateDay(order.getPut_time()));
        tvWeight.setText("货重：" + order.getGoods_weight() + "吨");
        // Only declare_type 1 selects the first customs mode; every other value shows the second.
        if (order.getDeclare_type() == 1) {
            tvDeclare.setText("报关模式：转关");
        } else {
            tvDeclare.setText("报关模式：直报");
        }
        tvGoodsType.setText("货物类型：" + order.getGoods_style());
        tvCarNum.setText("车牌号：" + order.getPlate_number());
        // The start row shows the suitcases address and the stop row the start address, and
        // onClick opens the matching suitcases and start coordinates for these two rows.
        tvStartAddr.setText(order.getSuitcases_address());
        tvStopAddr.setText(order.getStart_address());
        // An empty remark is replaced by a placeholder text rather than left blank.
        if (!StringUtils.isEmpty(order.getRemark())) {
            tvRemark.setText(order.getRemark());
        } else {
            tvRemark.setText("暂无");
        }
        tvDepoist.setText("定金：￥" + DataUtils.restDotDouble(order.getDeposit()));
        tvMoney.setText("运费：￥" + DataUtils.restDotDouble(order.getMoney()));
        // Deposit and freight are added before formatting. For example, a deposit of 500 and money
        // of 2000 pass 2500 to restDotDouble, and the line below shows the 500 separately.
        tvTotalMoney.setText("￥" + DataUtils.restDotDouble(order.getDeposit() + order.getMoney()));
        tvDepoistInclude.setText("(含定金￥" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        // Further addresses and the pickup contact are shown only for these order states
        if (order.getOrder_status() == 3 || order.getOrder_status() == 21 || order.getOrder_status() == 22 || order.getOrder_status() == 4
                || order.getOrder_status() == 5 || order.getOrder_status() == 6) {
            llStartAddr1.setVisibility(View.VISIBLE);
            llStopAddr1.setVisibility(View.VISIBLE);
            tvGetPerson.setVisibility(View.VISIBLE);
            tvStartAddr1.setText(order.getEnd_address());
            tvStopAddr1.setText(order.getGet_address());
            tvGetPerson.setText("取单联系人及电话：" + order.getGet_contacts());
        }
    }

    /**
     * The second stop row reacts to taps on its whole LinearLayout, while the second start row
     * reacts only to its TextView.
     */
    @OnClick({R.id.tv_start_addr, R.id.tv_stop_addr, R.id.tv_report, R.id.tv_person, R.id.tv_start_addr1, R.id.ll_stop_addr1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_addr:
                Intent intent_start = new Intent(getActivity(), LocationActivity.class);
                // In each of the four pairs the _w value is sent as Latitude and the _j value as
                // Longitude.
                intent_start.putExtra("Latitude", order.getSuitcases_map_w());
                intent_start.putExtra("Longitude", order.getSuitcases_map_j());
                startActivity(intent_start);
                break;
            case R.id.tv_stop_addr:
                Intent intent_stop = new Intent(getActivity(), LocationActivity.class);
                intent_stop.putExtra("Latitude", order.getStart_map_w());
                intent_stop.putExtra("Longitude", order.getStart_map_j());
                startActivity(intent_stop);
                break;
            case R.id.tv_start_addr1:
                Intent intent_start1 = new Intent(getActivity(), LocationActivity.class);
                intent_start1.putExtra("Latitude", order.getEnd_map_w());
                intent_start1.putExtra("Longitude", order.getEnd_map_j());
                startActivity(intent_start1);
                break;
            case R.id.ll_stop_addr1:
                Intent intent_stop1 = new Intent(getActivity(), LocationActivity.class);
                intent_stop1.putExtra("Latitude", order.getTake_map_w());
                intent_stop1.putExtra("Longitude", order.getTake_map_j());
                startActivity(intent_stop1);
                break;
            case R.id.tv_report:
                report();
                break;
            case R.id.tv_person:
                forward();
                break;
        }
    }

    private void report() {
        Intent intent = new Intent(getActivity(), OrderReportActivity.class);
        // The report screen receives only the order's id and not the whole bean.
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    private void forward() {
        // userType is 1 when a shipper is viewing and 2 when a driver is viewing, and both pass
        // order.getUserId(). A user with neither role opens nothing.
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

/*
 * Shows the details of one order, received as a serialized OrderDetailBean in the "orderDetail"
 * argument, and lets the user open map locations, a report screen or the other party's profile.
 * init reads the saved user from Hawk and the order, then initViews fills the bound views. Whether
 * the user is a shipper decides which party's name and phone appear and which userType forward
 * sends. The user and order fields are shared by the display path and the click path, so onClick
 * depends on init having run first.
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

public class OrderDetailContent2Fragment extends BaseFragment {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_Order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_declare)
    TextView tvDeclare;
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
    @BindView(R.id.tv_start_addr1)
    TextView tvStartAddr1;
    @BindView(R.id.tv_start_addr3)
    TextView tvStartAddr3;
    @BindView(R.id.tv_start_addr4)
    TextView tvStartAddr4;
    @BindView(R.id.tv_start_addr5)
    TextView tvStartAddr5;
    @BindView(R.id.ll_start_addr5)
    LinearLayout llStartAddr5;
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
    @BindView(R.id.tv_get_person)
    TextView tvGetPerson;
    @BindView(R.id.tv_get_call)
    TextView tvGetCall;

    /**
     * Read from Hawk under "user" and left null when that key is absent. initViews and forward
     * call methods on it, so a saved user is a precondition for this screen.
     */
    private User user;
    /**
     * Taken from the fragment arguments. It must be present and be an OrderDetailBean, or the cast
     * or the getters used later fail.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail_content2;
    }

    @Override
    public void init(View view) {
        // All setup is done in initConfig, so the view-filling path starts here.
        initConfig();
    }

    private void initConfig() {
        // The contains check means a missing key leaves user unchanged instead of assigning
        // whatever Hawk.get returns.
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        // getArguments() returns null when the fragment was created without arguments, so this
        // screen must always be given a Bundle holding "orderDetail".
        order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        // Views are filled only after both user and order are set, because initViews reads both.
        initViews();
    }

    private void initViews() {
        tvOrderId.setText("订单号：" + String.valueOf(order.getOrder_number()));
        // The header date comes from add_time here, whereas OrderDetailContent3Fragment uses
        // confirm_time.
        tvOrderDate.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvStart.setText(order.getOrder_start());
        tvStop.setText(order.getOrder_end());
        // A shipper sees the driver's name and mobile and a driver-info label on tvPerson. Every
        // other user sees the shipper's details. forward, reached through tvPerson, makes the same
        // shipper check.
        if (user.isShipper()) {
            tvName.setText("承运人：" + order.getDriver_name());
            tvCall.setText("手机号：" + order.getDriver_mobile());
            tvPerson.setText("司机信息");
        } else {
            tvName.setText("发货人：" + order.getShipper_name());
            tvCall.setText("手机号：" + order.getShipper_mobile());
            tvPerson.setText("发货人信息");
        }
        tvBoxType.setText("箱型：" + order.getSize_type());
        tvDate1.setText("装货时间：" + DateUtils.formatDateDay(order.getLoading_time()));
        // The weight is appended as-is, followed by the ton unit; for example, 20.5 gives
        // "货重：20.5吨".
        tvWeight.setText("货重：" + order.getGoods_weight() + "吨");

        // Only declare_type 1 gets the first label; every other value, including 0, gets the
        // second.
        if (order.getDeclare_type() == 1) {
            tvDeclare.setText("报关模式：转关");
        } else {
            tvDeclare.setText("报关模式：直报");
        }
        // When StringUtils.isEmpty reports the goods style empty, the placeholder label is shown
        // instead of a bare prefix.
        if (!StringUtils.isEmpty(order.getGoods_style())) {
            tvGoodsType.setText("货物类型：" + order.getGoods_style());
        } else {
            tvGoodsType.setText("货物类型：未知");
        }
        tvCarNum.setText("车牌号：" + order.getPlate_number());
        if (!StringUtils.isEmpty(order.getRemark())) {
            tvRemark.setText(order.getRemark());
        } else {
            tvRemark.setText("暂无");
        }
        tvStartAddr.setText(order.getStart_address());
        tvStartAddr1.setText(order.getEnd_address());
        tvStartAddr3.setText(order.getSuitcases_address());
        tvStartAddr4.setText(order.getCheck_address());
        // The total adds deposit and freight before formatting, so a deposit of 500 and freight of
        // 3000 show one total of 3500. The deposit then appears again in tvDepoistInclude as the
        // part already included.
        tvDepoist.setText("定金：￥" + DataUtils.restDotDouble(order.getDeposit()));
        tvMoney.setText("运费：￥" + DataUtils.restDotDouble(order.getMoney()));
        tvTotalMoney.setText("￥" + DataUtils.restDotDouble(order.getDeposit() + order.getMoney()));
        tvDepoistInclude.setText("(含定金￥" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // Pickup address and contact are only shown for orders in these statuses
        if (order.getOrder_status() == 3 || order.getOrder_status() == 21 || order.getOrder_status() == 31 || order.getOrder_status() == 32 || order.getOrder_status() == 4
                || order.getOrder_status() == 5 || order.getOrder_status() == 6) {
            // These views are only ever set VISIBLE here and never hidden. For other statuses they
            // keep the visibility the layout gives them, and tvStartAddr5 gets no text.
            llStartAddr5.setVisibility(View.VISIBLE);
            tvGetPerson.setVisibility(View.VISIBLE);
            tvStartAddr5.setText(order.getGet_address());
            tvGetPerson.setText("取单联系人及电话：" + order.getGet_contacts());
        }
    }


    /**
     * Handles taps on the listed ids by switching on the view id. Each address case passes that
     * address's _w value as "Latitude" and its _j value as "Longitude" to LocationActivity. Each
     * case body is wrapped in braces so each one can declare its own intent variable.
     */
    @OnClick({R.id.tv_start_addr, R.id.tv_start_addr1, R.id.tv_report, R.id.tv_person, R.id.tv_start_addr3, R.id.tv_start_addr4, R.id.tv_start_addr5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_addr: {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getStart_map_w());
                intent.putExtra("Longitude", order.getStart_map_j());
                startActivity(intent);
            }
            break;
            case R.id.tv_start_addr1: {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getEnd_map_w());
                intent.putExtra("Longitude", order.getEnd_map_j());
                startActivity(intent);
            }
            break;
            case R.id.tv_report:
                report();
                break;
            case R.id.tv_person:
                forward();
                break;
            case R.id.tv_start_addr3: {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getSuitcases_map_w());
                intent.putExtra("Longitude", order.getSuitcases_map_j());
                startActivity(intent);
            }
            break;
            case R.id.tv_start_addr4: {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getCheck_map_w());
                intent.putExtra("Longitude", order.getCheck_map_j());
                startActivity(intent);
            }
            break;
            // This view's coordinates come from take_map_w and take_map_j, while its text was set
            // from get_address.
            case R.id.tv_start_addr5: {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getTake_map_w());
                intent.putExtra("Longitude", order.getTake_map_j());
                startActivity(intent);
            }
            break;
        }


    }

    /**
     * Opens the report screen, passing the order's id under "orderId".
     */
    private void report() {
        Intent intent = new Intent(getActivity(), OrderReportActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    /**
     * A shipper opens UserInfoActivity with userType 1 and a driver with userType 2, both using
     * order.getUserId(). A user who is neither gets no navigation at all.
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

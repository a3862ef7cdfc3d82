/*
 * Shows one order's timeline and totals, read from the fragment arguments, and lets the user send
 * an order reminder, open the container's location, or request a deposit refund. init loads the
 * order through initCongfig first and fills the views only when one was found. onClick sends each
 * button to remindOrder, LocationActivity or showReundDialog. The refund path checks the dialog
 * input in showReundDialog and then posts the request in refundDeposit, which finishes the host
 * screen on success. Every method reads the shared order field, so none of them can run before it
 * is set.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper1TikongxiangFragment extends BaseFragment {
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    /**
     * Read from the argument key orderDetail. It stays null when there are no arguments or no such
     * entry, and then no view is filled.
     */
    private OrderDetailBean order;

    private String path = "";
    ImageView iv;


    @Override
    public int initContentView() {
        return R.layout.fragment_shipper1_tikongxiang;
    }

    @Override
    public void init(View view) {
        // Must run first, because initViews and every click handler dereference order. A missing
        // order stops setup here, after initCongfig has already shown an error and asked the host
        // to finish.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initViews() {
        // Each timestamp is formatted through DateUtils.formatDateTime. The pickup-time row below
        // reads deposit_pay_time, the same value as the payment row.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The total shown is money plus deposit, with the deposit repeated in parentheses. For
        // money 900 and deposit 100, the total formats 1000 and the note formats 100, both through
        // DataUtils.restDotDouble.
        tvEarnestMoneyTotal.setText("￥"+DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金"+DataUtils.restDotDouble(order.getDeposit())+")");

        // The refund button is changed only when a deposit exists, so with zero deposit its
        // visibility stays as the layout sets it. is_refunds equal to 1 gives a gray, disabled
        // label, so the refund cannot be requested again here. Any other value gives the active
        // orange button.
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            if (order.getIs_refunds() == 1) {
                tvRefunds.setText("定金已退");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                tvRefunds.setEnabled(false);
            } else {
                tvRefunds.setText("退定金");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvRefunds.setEnabled(true);
            }
        }
    }

    private void initCongfig() {
        // getSerializable is cast straight to OrderDetailBean, so the value under orderDetail must
        // be of that type or a ClassCastException is thrown.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null){
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    @OnClick({R.id.tv_confirmation, R.id.tv_check_location,R.id.tv_refunds})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_refunds: // 退定金
                // Type 2 hides the cancel checkbox in the dialog and keeps the cancel flag out of
                // the request.
                showReundDialog(order,2);
                break;
            case R.id.tv_confirmation: // 提醒下单
                remindOrder();
                break;
            case R.id.tv_check_location: // 查看定位
                intent = new Intent(getActivity(), LocationActivity.class);
                // Latitude comes from suitcases_map_w and longitude from suitcases_map_j, under
                // the extra keys Latitude and Longitude.
                intent.putExtra("Latitude", order.getSuitcases_map_w());
                intent.putExtra("Longitude", order.getSuitcases_map_j());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 提醒下单
     */
    private void remindOrder() {
        // Only the order id is sent. HttpUtils builds the body, the call goes through the
        // token-bearing API service, and RxHelper.handleResult is applied before RxSubscribe
        // splits the outcome into success and failure.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(order.getId()));

        RequestBody requestBody = HttpUtils.genericRequestBody(param);

        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {

                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        // The failure text passed to onFail is shown unchanged.
                        showToast(reason);
                    }
                });
    }

    /**
     * 退定金
     */
    private void showReundDialog(OrderBean order, int type) {
        // Inflated with no parent because the view becomes the content of a CustomDialog. The
        // warning line embeds the raw deposit value.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
        // With type 2 the checkbox is hidden, so cb stays unchecked and isCancel resolves to 0.
        if (type == 2){
            cb.setVisibility(View.GONE);
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        float reasonId = 0;
                        int isCancel;
                        // At least one reason is required. With none checked, only the toast
                        // appears and nothing is sent.
                        if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                            showToast("请输选择至少一种原因");
                        } else {
                            // The buttons map to reason ids in a shifted order: rb1 to 2, rb2 to
                            // 3, rb3 to 4, rb4 to 5 and rb5 to 1. If several were checked, the
                            // first in this chain wins.
                            if (rb1.isChecked()) {
                                reasonId = 2;
                            } else if (rb2.isChecked()) {
                                reasonId = 3;
                            } else if (rb3.isChecked()) {
                                reasonId = 4;
                            } else if (rb4.isChecked()) {
                                reasonId = 5;
                            } else if (rb5.isChecked()) {
                                reasonId = 1;
                            }
                            // Reason id 1, from rb5, requires typed text, so blank or
                            // whitespace-only input is rejected. For any other reason the trimmed
                            // text is still sent and may be empty.
                            if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                                showToast("请输入退款原因");
                            } else {
                                if (cb.isChecked()) {
                                    isCancel = 1;
                                } else {
                                    isCancel = 0;
                                }

                                String reason = et.getText().toString().trim();
                                // dismiss is called only on this path, after the request has
                                // started.
                                refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                                dialog.dismiss();
                            }
                        }

                    }
                });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 退定金
     *
     * @param id
     * @param reasonId
     * @param reason
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        // reasonId is a float, so String.valueOf turns 2 into "2.0", and that text is what goes in
        // refunds_id.
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        // cancel is added only for type 1, and every call in this class passes 2.
        if (type == 1){
            param.put("cancel", String.valueOf(isCancel));
        }

        RequestBody requestBody = HttpUtils.genericRequestBody(param);

        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {

                    @Override
                    protected void onSuccess(Object o) {
                        showToast("退定金成功");
                        // On success the host is finished through finishActivity with an empty
                        // Intent. A failure only shows its message and leaves the screen open.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}

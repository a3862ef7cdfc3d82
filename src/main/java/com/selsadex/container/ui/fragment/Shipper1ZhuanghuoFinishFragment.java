/*
 * Shows a loaded order's timeline, totals, container numbers and two container photos. It lets the
 * user open either photo full screen, request a deposit refund, or go on to pay the balance. init
 * reads the order from the arguments through initCongfig and fills the views through initViews
 * only when an order was found. Payment opens PayMethodActivity with request code 113, and
 * onActivityResult passes that result's data to finishActivity. A successful refund in
 * refundDeposit also finishes the host.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper1ZhuanghuoFinishFragment extends BaseFragment {

    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.iv_box_door)
    ImageView ivBoxDoor;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    /**
     * Set only from the orderDetail argument. Every view and handler reads it, and it stays null
     * when that argument is absent.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper1_zhuanghuo_finish;
    }

    @Override
    public void init(View view) {
        // initCongfig has to run first. When it finds no order it has already shown an error and
        // asked the host to finish, so setup stops.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // The stored value must be an OrderDetailBean, or the cast throws ClassCastException.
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
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The pickup and loading rows both show take_time.
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        // The total is money plus deposit. For example, money 900 and deposit 100 show the
        // formatted 1000, with 100 noted as the deposit.
        tvEarnestMoneyTotal.setText("￥"+DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金"+DataUtils.restDotDouble(order.getDeposit())+")");

        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.container-app.example" + order.getCase_number_img()).into(ivBoxBill);
        // The labels read bill of lading number, container number and seal number, each followed
        // by the order's value.
        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());


        // The refund button changes only when a deposit exists. A value of 1 disables it in gray,
        // and any other value enables it in orange.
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

    @OnClick({R.id.iv_box_door, R.id.iv_box_bill, R.id.tv_confirmation,R.id.tv_refunds})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_box_door: //查看 箱门照片
                intent = new Intent(getActivity(), ViewImageActivity.class);
                // The viewer gets the stored image value as is, without the host prefix added for
                // the thumbnails.
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
            case R.id.iv_box_bill: //查看 箱单照片
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCase_number_img());
                startActivity(intent);
                break;
            case R.id.tv_refunds: //退定金
                // Type 2 hides the cancel option, so no cancel flag is sent.
                showReundDialog(order,2);
                break;
            case R.id.tv_confirmation: // 支付尾款
                // Only id, deposit and money are copied into a fresh OrderBean for the payment
                // screen, together with payItem 2. Request code 113 must match the check in
                // onActivityResult.
                Intent payIntent = new Intent(getActivity(), PayMethodActivity.class);
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                orderBean.setDeposit(order.getDeposit());
                orderBean.setMoney(order.getMoney());
                payIntent.putExtra("order", orderBean);
                payIntent.putExtra("payItem", 2);
                startActivityForResult(payIntent, 113);
                break;
            default:
                break;
        }
    }

    /**
     * 退定金
     */
    private void showReundDialog(OrderBean order,int type) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        // The prompt shows the raw deposit amount. A reason must be chosen before anything is
        // sent.
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
        // Every caller in this class passes 2, so the checkbox is hidden and stays unchecked.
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
                        // With no option checked, only a toast appears and no request is made.
                        if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                            showToast("请输选择至少一种原因");
                        } else {
                            // Ids are assigned in a shifted order: rb1 to 2, rb2 to 3, rb3 to 4,
                            // rb4 to 5 and rb5 to 1. The first checked button in the chain
                            // decides.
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
                            // Only reason 1, from rb5, needs non-blank text. Other reasons send
                            // the trimmed text even when it is empty.
                            if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                                showToast("请输入退款原因");
                            } else {
                                if (cb.isChecked()) {
                                    isCancel = 1;
                                } else {
                                    isCancel = 0;
                                }

                                String reason = et.getText().toString().trim();
                                // The request starts before dismiss, and the dialog is dismissed
                                // only once the input has passed both checks.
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
        // The float id is sent as its decimal text, so reason 3 becomes "3.0".
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        // cancel appears only for type 1, and this class only passes 2.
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
                        // Success finishes the host with an empty Intent. A failure shows the
                        // message and keeps the screen open.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 113 is forwarded, whatever the result code. A cancelled payment
        // therefore also reaches finishActivity, possibly with null data.
        if (requestCode == 113) {
            finishActivity(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view. ButterKnife.bind then fills this class's annotated
        // fields and wires onClick against that root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}

/*
 * Shows a finished inbound order, passed in the arguments as orderDetail, with its timestamps,
 * totals, container photos and reference numbers, and offers three actions. Confirming entry
 * either starts voiceprint verification with request code 125, or asks for the payment password,
 * checks it with the server and then posts the receipt; the voiceprint result is passed to the
 * host in onActivityResult. When the order has a deposit, a refund button opens a reason dialog
 * whose choice refundDeposit posts. The receipt and refund requests finish the host activity on
 * success. init returns early when no order arrived, so the views are filled and the click
 * handlers read order only after it is set.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @包 com.selsadex.container.ui.fragment
 * @描述 订单详情(进港已完成)
 */

public class Shipper1JingangFinishFragment extends BaseFragment {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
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
    @BindView(R.id.tv_money_pay_time)
    TextView tvMoneyPayTime;
    @BindView(R.id.tv_jingang_time)
    TextView tvJingangTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.iv_box_door)
    ImageView ivBoxDoor;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;

    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    /**
     * Read from the arguments in initCongfig; initViews and every click handler dereference it.
     */
    private OrderDetailBean order;

    /**
     * The cached user, whose voicep and pay_voicep flags choose how entry is confirmed; it stays
     * null when Hawk holds no user.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper1_jingang_finish;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already shown a toast and asked the host to finish when order is null;
        // returning here keeps initViews from dereferencing it.
        if (order == null) {
            return;
        }
        initViews();

    }

    /**
     * 加载缓存数据
     */
    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
    }

    /**
     * 加载数据
     */
    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvMoneyPayTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvJingangTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));

        // The displayed total is money plus deposit, so money 100 and deposit 20 show the sum of
        // 120 as formatted by DataUtils.restDotDouble, with the deposit repeated in brackets on
        // the next line.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");


        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.container.example" + order.getCase_number_img()).into(ivBoxBill);

        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());

        //有定金时显示退定金按钮
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            // An is_refunds value of 1 shows a disabled grey already-refunded state; any other
            // value leaves an enabled orange refund button.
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

    @OnClick({R.id.iv_box_door, R.id.iv_box_bill, R.id.tv_confirmation, R.id.tv_refunds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_box_door:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                // The image viewer receives the raw stored path, not the prefixed URL that
                // initViews builds for Glide.
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
            case R.id.iv_box_bill:
                Intent intent1 = new Intent(getActivity(), ViewImageActivity.class);
                intent1.putExtra("imgUrl", order.getCase_number_img());
                startActivity(intent1);
                break;
            case R.id.tv_refunds:
                // Type 2 hides the cancel checkbox in the dialog and keeps the cancel field out of
                // the refund request.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation:
                // Voiceprint verification is used only when both flags equal 1; any other
                // combination falls back to the payment password dialog.
                if (userCache.getVoicep() == 1 && userCache.getPay_voicep() == 1) {
                    Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
                    intentVoice.putExtra("isReg", 1);
                    intentVoice.putExtra("loginOrPay", 3);
                    intentVoice.putExtra("userId", String.valueOf(userCache.getUser_id()));
                    intentVoice.putExtra("orderId", String.valueOf(order.getId()));
                    intentVoice.putExtra("orderType", order.getType());
                    // Request code 125 is the one onActivityResult matches to pass the
                    // verification result on.
                    startActivityForResult(intentVoice, 125);
                } else {
                    passDialog(String.valueOf(order.getId()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证支付密码
     *
     * @param orderId
     */
    private void passDialog(final String orderId) {
        new InputPayPwdDialog1.Builder(getActivity(), true)
                .setTitle("提示")//设置标题
                .setMessage("请输入支付密码")//设置提示信息
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                    @Override
                    public void password(String password, int isCollect) {
                        // The isCollect value chosen in the dialog is carried unchanged through
                        // the password check to orderReceive.
                        checkPayPass(orderId, password, isCollect);

                    }
                })
                .create()
                .show();
    }

    /**
     * 验证支付密码
     *
     * @param orderId
     * @param pass
     */
    private void checkPayPass(final String orderId, String pass, final int isCollect) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        // The receipt is posted only after the server accepts the password; a rejected password
        // shows the reason and stops there.
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        orderReceive(orderId, isCollect);
                    }


                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 确认收货
     */
    private void orderReceive(String orderId, int isCollect) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        // isCollect is sent as its decimal string under user_cars, so 1 is sent as "1".
        map.put("user_cars", String.valueOf(isCollect));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderReceive(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(getActivity(), "确认进港成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(final String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }

    /**
     * 退订金
     */
    private void showReundDialog(final OrderBean order, final int type) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        // The refund amount shown is the order's raw deposit value, without the restDotDouble
        // formatting used in initViews.
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
        if (type == 2) {
            cb.setVisibility(View.GONE);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // reasonId stays 0 only when nothing is checked, and that case is rejected below
                // before any request is built.
                float reasonId = 0f;
                int isCancel = 0;
                // After this toast the dialog stays open, because only a valid choice reaches
                // dismiss.
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The five radio buttons map in order to reason ids 2, 3, 4, 5 and 1; only the
                    // last one, id 1, also requires typed text.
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
                    // reasonId only ever holds whole values, so comparing it with 1f is exact.
                    if (reasonId == 1f && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {
                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        // The typed text is sent with every reason, and for the preset reasons it
                        // may be empty.
                        String reason = et.getText().toString().trim();
                        refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                        // The dialog closes as soon as the request is sent, so a failed refund
                        // shows its reason without reopening it.
                        dialog.dismiss();
                    }
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 退订金
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        // Because reasonId is a float, String.valueOf sends 2 as "2.0".
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        // showReundDialog is only called with type 2 here, and it is the only caller of
        // refundDeposit, so the cancel field is never added from this screen.
        if (type == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("退定金成功");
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
        // The voiceprint result is passed to the host only when the check returned RESULT_OK.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            finishActivity(data);
        }
    }
}

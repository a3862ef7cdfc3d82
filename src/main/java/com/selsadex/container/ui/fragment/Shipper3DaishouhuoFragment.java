/*
 * Shows a shipper's order that is waiting to be marked as received: its dates, the total with the
 * deposit, the receipt photos and a deposit refund button. init reads the order from the fragment
 * arguments and the cached user from Hawk, and fills the views only when an order was found. A tap
 * on the confirm view takes one of two paths, chosen by the user's voice flags: a voice recording
 * screen started for result 125, or a pay password dialog whose check must succeed before the
 * receive request is sent. A tap on the refund view opens a reason dialog that posts a refund
 * request, and each successful request closes the screen through finishActivity.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper3DaishouhuoFragment extends BaseFragment {
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_jiedan_time)
    TextView tvJiedanTime;
    @BindView(R.id.tv_pay_yunfei_time)
    TextView tvPayYunfeiTime;
    @BindView(R.id.tv_songda_time)
    TextView tvSongdaTime;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;

    /**
     * Order read from the "orderDetail" argument. When it is absent, initCongfig closes the screen
     * and initViews is skipped, so the other methods expect it to be set.
     */
    private OrderDetailBean order;
    /**
     * User read from Hawk under "user". Its two voice flags decide the confirm path, and its id
     * goes to the voice screen.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper3_daishouhuo;
    }

    @Override
    public void init(View view) {
        // initCongfig has to run first because initViews reads the order that it loads.
        initCongfig();
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        // A missing order shows a toast and finishes the activity. init then also skips initViews,
        // so no view reads the null order.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // Each timestamp goes through DateUtils.formatDateTime. The pickup row and the order-taken
        // row both show the deposit payment time.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvJiedanTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSongdaTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        // The total is deposit plus freight money. For example, deposit 100 and money 500 show ￥
        // followed by 600 as formatted by restDotDouble, and the next line shows the deposit part
        // on its own.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getDeposit() + order.getMoney()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        // The grid shows the finish image array, and clicks index that same array by position, so
        // the adapter's positions must match it.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    // The image at the tapped position is handed to the viewer under the "imgUrl"
                    // extra.
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });

        // The refund view is changed only when a deposit exists. With a deposit of 0 or less it
        // keeps whatever visibility the layout gives it.
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            // is_refunds 1 means the deposit was already returned, so the button is greyed and
            // disabled. Any other value leaves it orange and tappable.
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

    @OnClick({R.id.tv_check_location, R.id.tv_confirmation, R.id.tv_refunds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refunds:
                // Type 2 hides the cancel-order checkbox and keeps the cancel field out of the
                // refund request.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation:
                // Voice confirmation is used only when both voice flags are 1. Otherwise the pay
                // password dialog is used instead.
                if ((userCache.getVoicep() == 1) && (userCache.getPay_voicep() == 1)) {
                    Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
                    intentVoice.putExtra("isReg", 1);
                    intentVoice.putExtra("loginOrPay", 3);
                    intentVoice.putExtra("userId", String.valueOf(userCache.getUser_id()));
                    intentVoice.putExtra("orderId", String.valueOf(order.getId()));
                    intentVoice.putExtra("orderType", order.getType());
                    // onActivityResult checks for request code 125 and closes this screen after a
                    // successful voice confirmation.
                    startActivityForResult(intentVoice, 125);
                } else {
                    dialog();
                }
                break;
        }
    }

    /**
     * Pay password prompt. The entered password and the collect flag from the dialog go to
     * checkPayPass together with this order's id.
     */
    private void dialog() {
        new InputPayPwdDialog1.Builder(getActivity(), true)
                .setTitle("提示").setMessage("请输入支付密码")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                    @Override
                    public void password(String pwd, int isCollect) {
                        checkPayPass(String.valueOf(order.getId()), pwd, isCollect);
                    }
                }).create().show();
    }

    /**
     * Checks the password with the server first. receiveOrder is called only from onSuccess, so a
     * rejected password never marks the order as received.
     */
    private void checkPayPass(final String orderId, String pass, final int isCollect) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // isCollect is carried unchanged into the receive request.
                        receiveOrder(orderId, isCollect);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Posts the receive request with the order id and with the collect flag under user_cars. On
     * success the screen closes with an empty Intent; on failure the server's reason is shown in a
     * toast.
     */
    private void receiveOrder(String orderId, int isCollect) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("user_cars", String.valueOf(isCollect));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderReceive(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(getActivity(), "确认收货成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }

    /**
     * Builds the refund reason dialog. The order arrives as an OrderBean, and only its id and
     * deposit are read.
     */
    private void showReundDialog(final OrderBean order, final int refundType) {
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
        if (refundType == 2) {
            cb.setVisibility(View.GONE);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // reasonId stays 0 until a checked radio button is found. The checks run in order,
                // so the first checked button wins.
                float reasonId = 0;
                int isCancel = 0;
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The buttons map to server reason ids out of order: rb1 to rb4 give 2 to 5,
                    // and rb5 gives 1.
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

                    // reason 1 needs a typed explanation
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {
                        // The checkbox is hidden for type 2, but its checked state is still read;
                        // refundDeposit drops it unless the type is 1.
                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        String reason = et.getText().toString().trim();
                        // The dialog is dismissed only after a valid choice, once the request has
                        // been started.
                        refundDeposit(order.getId(), reasonId, reason, isCancel, refundType);
                        dialog.dismiss();
                    }
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Sends the refund request. refunds_id is the text of the float, so reason 2 goes out as
     * "2.0". The cancel field is added only for refund type 1, and this screen passes type 2.
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int refundType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        if (refundType == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("退定金成功");
                        // A successful refund closes the screen with an empty Intent; the button
                        // is not updated in place.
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
        // 声纹确认收货后返回，交给上一页刷新
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            // The returned data is passed on to finishActivity.
            finishActivity(data);
        }
    }
}

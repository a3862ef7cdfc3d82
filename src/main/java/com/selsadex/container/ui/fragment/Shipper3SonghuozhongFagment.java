/*
 * Shows an order's timeline and amounts and lets the user send a reminder or ask for the deposit
 * back. The order arrives as a serialized OrderDetailBean under the argument key "orderDetail".
 * init reads it first and fills the views only once it is present, so later methods can assume the
 * order field is non-null. Taps reach onClick, which either sends the reminder request or opens
 * the refund dialog. The dialog's confirm handler then calls refundDeposit, and a successful
 * refund calls finishActivity.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper3SonghuozhongFagment extends BaseFragment {


    /**
     * Set once in initCongfig from the fragment arguments, then read by initViews and by the click
     * handlers to get the amounts and the order id.
     */
    private OrderDetailBean order;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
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
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper3_songhuozhong;
    }


    @Override
    public void init(View view) {
        // initCongfig must run first to load order, and the early return keeps initViews from
        // dereferencing a null order while the activity is being finished.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();

    }

    private void initCongfig() {
        // A missing bundle and a missing or null "orderDetail" entry both leave order null. That
        // shows an error toast and calls finishActivity, but this method does not stop its caller,
        // so init checks order again.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }


    }

    private void initViews() {


        // Two timeline rows take deposit_pay_time and two take costs_pay_time, so each pair always
        // shows the same text.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvJiedanTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        // The total is deposit plus money, formatted by restDotDouble: a deposit of 100 and money
        // of 900 pass 1000. The next line shows the deposit part on its own.
        tvEarnestMoneyTotal.setText(DataUtils.restDotDouble((order.getDeposit() + order.getMoney())));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund view is set up only when a deposit exists; for a zero or negative deposit its
        // visibility is left as the layout sets it. is_refunds == 1 greys and disables it, and any
        // other value makes it orange and tappable.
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


    @OnClick({R.id.tv_check_location, R.id.tv_confirmation, R.id.tv_refunds})
    public void onClick(View view) {
        // Only the refund and confirmation ids have their own branches; tv_check_location is bound
        // too but reaches default and does nothing.
        switch (view.getId()) {
            case R.id.tv_refunds://退款
                // order is an OrderDetailBean passed where the dialog expects an OrderBean, so it
                // must be a subtype of OrderBean.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation://提醒发货
                remindOrder();
                break;
            default:
                break;
        }
    }

    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        // Sends only the order id through the token-bearing API service. handleResult splits the
        // response into success or a failure reason, and either outcome ends in a toast while the
        // screen stays open.
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }




    /**
     * 退款弹窗
     * @param order
     * @param type 1时可选择同时取消订单，2时隐藏该选项
     */
    private  void  showReundDialog( final OrderBean order,final  int type) {
        // The dialog content is inflated with a null parent and handed to the builder. The five
        // reason radios, the free-text field and the cancel checkbox are all read from this view
        // when the user confirms.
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
        // onClick only ever passes 2, so here the checkbox is always hidden, isCancel stays 0 and
        // refundDeposit never adds the cancel field.
        if (type ==2) {
            cb.setVisibility(View.GONE);
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If no radio is selected the handler only shows a toast; dismiss is called only
                // on the path that sends the request.
                float reasonId = 0;
                int isCancel = 0;
                if (!rb1.isChecked()&!rb2.isChecked()&&!rb3.isChecked()&&!rb4.isChecked()&!rb5.isChecked()){
                    showToast("请输选择至少一种原因");
                }else {
                    // The radios map to reason ids out of order: rb1 gives 2, rb2 gives 3, rb3
                    // gives 4, rb4 gives 5 and rb5 gives 1. Reason 1 needs typed text, so rb5 with
                    // a blank field only shows a toast.
                    if (rb1.isChecked())  reasonId = 2;
                    else if (rb2.isChecked())  reasonId = 3;
                    else if (rb3.isChecked())  reasonId = 4;
                    else if (rb4.isChecked())  reasonId = 5;
                    else if (rb5.isChecked())  reasonId = 1;
                    if(reasonId ==1&&et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    }else {
                        if(cb.isChecked()) isCancel =1;
                        // The trimmed text is sent with every reason, so a remark typed alongside
                        // rb1 to rb4 is still included, possibly as an empty string.
                        String reason = et.getText().toString().trim();
                        refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                        dialogInterface.dismiss();
                    }
                }

            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }


    /**
     * 退定金
     */
    private void refundDeposit( long id, float reasonId, String reason, int isCancel, int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        // reasonId is a float, so String.valueOf yields a decimal form: choosing rb1 sends
        // refunds_id as "2.0".
        param.put("refunds_id",String.valueOf(reasonId));
        param.put("refunds_remark",reason);
        // The cancel field is added only for type 1; with type 2 the body holds just id,
        // refunds_id and refunds_remark.
        if (type ==1) {
            param.put("cancel", String.valueOf(isCancel));
        }

        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success the fragment calls finishActivity with an empty Intent
                        // instead of updating its views. On failure only the reason toast appears.
                        showToast("退定金成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }





}

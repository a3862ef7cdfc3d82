/*
 * Shows one order's detail screen and lets the user refund its deposit or send a reminder about
 * it. The order arrives as a serializable "orderDetail" argument. init loads it, finishing the
 * activity if it is absent, and only then fills the time, image, amount and refund views. A single
 * click handler dispatches on view id: it opens the location or image screens, calls the remind
 * endpoint, or opens a refund dialog. On confirm, the dialog validates its reason choice and posts
 * the refund, and the activity finishes on success.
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

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper2CheckingFragment extends BaseFragment {
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    /**
     * Set once from the fragment arguments in initCongfig; every later method dereferences it
     * without a null check, relying on init returning early when it is null.
     */
    private OrderDetailBean order;
    private String checkPath = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper2_checking;
    }

    @Override
    public void init(View view) {
        // Loading must come first, because initViews and every click handler read order.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // Covers both a missing arguments bundle and a missing or null "orderDetail" entry; init
        // then returns before initViews, so nothing dereferences a null order.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        // Paths that already carry a scheme are used unchanged, while anything else, for example
        // "/upload/a.jpg", gets the fixed host prepended. A null box_img would throw here.
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") || order.getBox_img().startsWith("https://") ? order.getBox_img()
                :"http://www.cargo-portal.example"+order.getBox_img()).into(ivBoxList1);
        // The total adds deposit onto money before formatting, so money 100 and deposit 20 pass
        // 120 to restDotDouble, and the second line shows the deposit alone.
        tvEarnestMoneyTotal.setText("￥"+ DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金"+ DataUtils.restDotDouble(order.getDeposit())+")");
        // With no positive deposit the refund view keeps whatever visibility the layout gives it.
        // Otherwise is_refunds 1 shows a grey, disabled "refunded" state, and any other value
        // shows an orange, enabled refund button.
        if(order.getDeposit()>0){
            tvRefunds.setVisibility(View.VISIBLE);
            if(order.getIs_refunds()==1){
                tvRefunds.setText("定金已退");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                tvRefunds.setEnabled(false);
            }else{
                tvRefunds.setText("退定金");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvRefunds.setEnabled(true);
            }
        }
    }




    @OnClick({R.id.tv_check_location, R.id.iv_box_list1,R.id.tv_confirmation,R.id.tv_refunds})
    public void onClick(View view) {
        // All four bound clickable views route here through the binding's listeners; the refund
        // case passes 2, which hides the cancel checkbox and keeps the cancel parameter out of the
        // request.
        switch (view.getId()) {
            case R.id.tv_refunds:
                showReundDialog(order,2);
                break;
            //提醒订单
            case R.id.tv_confirmation:
                remindOrder();
                break;
            //查看查船位置
            case R.id.tv_check_location:
                Intent intent2 = new Intent(getActivity(), LocationActivity.class);
                // The extras pass check_map_w as "Latitude" and check_map_j as "Longitude".
                intent2.putExtra("Latitude",order.getCheck_map_w());
                intent2.putExtra("Longitude",order.getCheck_map_j());
                startActivity(intent2);
                break;
            //查看验货图片
            case R.id.iv_box_list1:
                Intent intent3 = new Intent(getActivity(), ViewImageActivity.class);
                // Passes box_img as stored, without the host prefix that initViews adds to
                // relative paths.
                intent3.putExtra("imgUrl", order.getBox_img());
                startActivity(intent3);
                break;
        }
    }

   //提醒订单接口
        private void remindOrder() {
        // The request body carries only the order id; the result only raises a toast, and no view
        // state changes.
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        Shipper2CheckingFragment.this.showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        Shipper2CheckingFragment.this.showToast(reason);
                    }
                });
    }
    //退款
    private void showReundDialog(OrderBean order, final int s) {
        // Builds a one-off dialog view each call. The radio buttons, text field and checkbox are
        // final so the confirm listener below can read their state when pressed.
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
        // Mode 2, the only one this class uses, hides the "cancel order" checkbox; refundDeposit
        // likewise sends the cancel flag only for mode 1.
        if(s==2){
            cb.setVisibility(View.GONE);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int isCancel = 0;//是否放弃订单 1是 0不是
                float reasonId = 0;
                // With nothing selected only a toast appears; no request is sent and dismiss is
                // not called here.
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The first checked button in this order wins. rb1 to rb4 map to ids 2 to 5,
                    // and rb5 maps to 1, the only id that needs typed text.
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

                    // Reason 1 with blank or whitespace-only text is rejected. For the other ids
                    // the trimmed text, which may be empty, is still sent as the remark.
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {
                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        String reason = et.getText().toString().trim();
                        refundDeposit(order.getId(), reasonId, reason, isCancel, s);
                        // Dismissal happens only on this path, after the request has been started.
                        dialog.dismiss();
                    }
                }


            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();


    }

    /**
     * reasonId is a float, so string concatenation sends its decimal form: choosing rb1 gives
     * reasonId 2 and puts "2.0" into refunds_id. On success the host activity finishes with an
     * empty result Intent.
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int s) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id + "");
        param.put("refunds_id", reasonId + "");
        param.put("refunds_remark", reason);
        if(s==1){
            param.put("cancel", isCancel + "");
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        Shipper2CheckingFragment.this.showToast("退定金成功");
                        Shipper2CheckingFragment.this.finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        Shipper2CheckingFragment.this.showToast(reason);
                    }
                });
    }
}

/*
 * Shows an order passed in the fragment arguments as an OrderDetailBean and lets the user send an
 * order reminder, open photos and a map location, and ask for the deposit back. init reads the
 * order through initCongfig and fills the bound views in initViews only when an order was found.
 * Every click handler then reads that same order field. Taps on the five bound views reach
 * onClick, which opens LocationActivity or ViewImageActivity, calls remindOrder, or opens the
 * refund dialog built by showReundDialog. That dialog checks the chosen reason and hands off to
 * refundDeposit, which posts the request and calls finishActivity on success.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 换箱中
 */

public class Shipper2HuanxiangzhongFragment extends BaseFragment {

    /**
     * Each bound field is assigned by Shipper2HuanxiangzhongFragment_ViewBinding from the view
     * with the same id and is set back to null by its unbind, so the fields are usable only
     * between binding and unbind.
     */
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;

    /**
     * The order shown on this screen. It is set once in initCongfig and then read by initViews and
     * by every click and dialog handler, none of which checks it for null again.
     */
    private OrderDetailBean order;


    @Override
    public int initContentView() {
        // The layout must contain every id used by the @BindView fields, because binding looks
        // each one up as required.
        return R.layout.fragment_shipper2_huanxiangzhong;
    }

    @Override
    public void init(View view) {
        // initCongfig must run first, because initViews dereferences order throughout.
        initCongfig();
        // Without order details the activity is already finishing
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            // Reads the Serializable stored under the key "orderDetail". A stored value of another
            // type makes this cast throw ClassCastException.
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        // With no arguments, or no order under the key, a toast is shown and finishActivity is
        // called, and init then skips initViews.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // Each order timestamp is passed through DateUtils.formatDateTime before it is shown.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvMoneyTime.setText(DateUtils.formatDateTime(order.getFinish_time()));

        Glide.with(getActivity()).
                load(order.getBox_img().startsWith("http://") ?
                        order.getBox_img() : "http://www.cargo.example" + order.getBox_img())
                .into(ivBoxList1);

        // With no check image the whole ll_check block is hidden instead of an image being loaded.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).
                    load(order.getCheck_img().startsWith("http://") ?
                            order.getCheck_img() : "http://www.cargo.example" + order.getCheck_img())
                    .into(ivCheck);
        }

        // Grid positions index straight into getFinish_img(), and the click listener below relies
        // on that when it reads the array.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));

        // The tapped entry is checked. If it is empty, no image opens for that cell.
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });

        // The total adds the deposit to the money. For example, money 100 and deposit 20 show as ￥
        // followed by restDotDouble(120), and the line below repeats the deposit part alone.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");


        // The refund button is set up only when a deposit is above zero. getIs_refunds() equal to
        // 1 disables it with gray styling, and any other value enables it with the main color.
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

    /**
     * One handler serves the five ids in the annotation and dispatches on the tapped view's id.
     * Every case reads the order field.
     */
    @OnClick({R.id.tv_check_location, R.id.iv_check, R.id.tv_confirmation, R.id.tv_refunds, R.id.iv_box_list1})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_refunds:
                // Refund type 2 hides the cancel checkbox in the dialog and stops refundDeposit
                // from sending the cancel field.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation:
                remindOrder();
                break;
            case R.id.tv_check_location:
                // The order's getSuitcases_map_w and getSuitcases_map_j values go into the
                // Latitude and Longitude extras respectively.
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getSuitcases_map_w());
                intent.putExtra("Longitude", order.getSuitcases_map_j());
                startActivity(intent);
                break;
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


    /**
     * Sends the order id to orderRemind through the token service. The result passes through
     * RxHelper.handleResult, and the subscriber then shows either a success toast or the failure
     * reason.
     */
    private void remindOrder() {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken()
                .orderRemind(requestBody)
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
     * The order parameter shadows the field, so the dialog works on whichever order it is given.
     * The prompt states its deposit, five radio buttons stand for reason ids, an edit text holds
     * free text, and a checkbox for cancelling is shown unless refundType is 2.
     */
    private void showReundDialog(OrderBean order, final int refundType) {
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
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // reasonId stays 0 until a checked button is found. The checks run from
                        // rb1 to rb5, so the first checked button decides the reason.
                        float reasonId = 0;
                        int isCancel = 0;
                        if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                            showToast("请输选择至少一种原因");
                        } else {
                            // rb1 to rb4 map to ids 2 to 5 and rb5 maps to 1. For example,
                            // choosing rb3 submits reason 4.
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

                            // Reason 1 is the only one that needs non-blank text. For the other
                            // reasons the trimmed text, even when empty, is still sent as the
                            // remark.
                            if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                                showToast("请输入退款原因");
                            } else {
                                if (cb.isChecked()) {
                                    isCancel = 1;
                                }
                                String reason = et.getText().toString().trim();
                                refundDeposit(order.getId(), reasonId, reason, isCancel, refundType);
                                // dismiss is called only after a valid submission; both validation
                                // failures only show a toast.
                                dialog.dismiss();
                            }
                        }
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Posts id, refunds_id and refunds_remark, and adds cancel only for refundType 1. reasonId is
     * a float, so String.valueOf turns reason 4 into "4.0" in refunds_id.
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

        Api.getApiServiceWithToken()
                .refund(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {

                    @Override
                    protected void onSuccess(Object o) {
                        showToast("退定金成功");
                        // After the success toast, finishActivity receives an empty Intent.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }

                });
    }
}

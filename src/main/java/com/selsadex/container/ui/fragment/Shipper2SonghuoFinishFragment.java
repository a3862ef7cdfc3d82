/*
 * Shows the finished-delivery screen for one order passed in the fragment arguments under
 * "orderDetail". The screen holds the timestamps, the box and check photos, a grid of finish
 * photos, the total paid and a deposit-refund button. init reads the order and fills the views
 * only when an order is present. Taps go through onClick to an image viewer, to PayMethodActivity
 * (whose reply closes the host activity), or to a reason dialog whose confirm button posts a
 * refund request. The order field is the shared state every handler reads.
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
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper2SonghuoFinishFragment extends BaseFragment {

    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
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
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Order shown on screen; it stays null only when the arguments lacked it, and then initViews
     * is never called.
     */
    private OrderDetailBean order;

    @Override public int initContentView() {
        return R.layout.fragment_shipper2_songhuo_finish;
    }

    @Override public void init(final View view) {
        initCongfig();
        // Without order details the activity is already finishing; skip the view setup
        if (order != null) {
            initViews();
        }
    }

    /**
     * Reads the serialized order from the arguments; missing arguments or a missing "orderDetail"
     * entry lead to an error toast and closing the host activity, leaving order null.
     */
    private void initCongfig() {
        if (getArguments() != null) {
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
        // Check time and loading time both display take_time, so those two rows always show the
        // same value.
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") || order.getBox_img().startsWith("https://") ? order.getBox_img() : "http://www.freight.example" + order.getBox_img()).into(ivBoxList1);
        // An empty or null check image hides the whole check row instead of loading nothing into
        // it.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(order.getCheck_img().startsWith("http://") || order.getCheck_img().startsWith("https://") ? order.getCheck_img() : "http://www.freight.example" + order.getCheck_img()).into(ivCheck);
        }
        // The adapter and the click listener both index the same finish_img array, so grid
        // position i maps straight to its entry.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[i])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[i]);
                    startActivity(intent);
                }
            }
        });
        // The total is money plus deposit before formatting, so money 500 and deposit 100 give
        // 600; the bracketed note shows the deposit part alone.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund button is made visible only for a positive deposit, and otherwise keeps the
        // visibility the layout gives it. Once is_refunds is 1 it is greyed and disabled, so
        // Android stops delivering its taps to onClick.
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
     * Handles the four clickable views wired by the binding class, switching on the view id.
     */
    @OnClick({ R.id.iv_check, R.id.iv_box_list1, R.id.tv_confirmation, R.id.tv_refunds })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refunds:
                // Type 2 hides the cancel checkbox in the dialog and keeps the cancel flag out of
                // the request.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation:
                // PayMethodActivity gets a fresh OrderBean carrying only id, deposit and money,
                // plus payItem 2; request code 113 ties its reply to onActivityResult.
                Intent it = new Intent(getActivity(), PayMethodActivity.class);
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                orderBean.setDeposit(order.getDeposit());
                orderBean.setMoney(order.getMoney());
                it.putExtra("order", orderBean);
                it.putExtra("payItem", 2);
                startActivityForResult(it, 113);
                break;

            case R.id.iv_check:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:
                Intent intent2 = new Intent(getActivity(), ViewImageActivity.class);
                intent2.putExtra("imgUrl", order.getBox_img());
                startActivity(intent2);
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply to request 113 closes the host activity with the returned data, whatever the
        // result code.
        if (requestCode == 113) {
            finishActivity(data);
        }
    }
    /**
     * Builds the refund-reason dialog with the deposit amount in its prompt; only the confirm
     * button validates the choice and submits it.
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
            @Override public void onClick(DialogInterface dialog, int which) {
                float reasonId = 0;
                int isCancel = 0;
                String reason;
                // With no radio button checked, only a toast is shown, and neither refundDeposit
                // nor dismiss is called.
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The buttons map to reason ids as rb1 to 2, rb2 to 3, rb3 to 4, rb4 to 5 and
                    // rb5 to 1; the chain stops at the first checked one.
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
                    // Reason id 1 (rb5) needs typed text, and whitespace-only input counts as
                    // empty because of trim.
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {
                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        reason = et.getText().toString().trim();
                        // For the other reasons the typed text is still sent, possibly as an empty
                        // string.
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
     * 退定金
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int refundType) {
        // Builds the form fields for the refund call; cancel is added only for refundType 1, so
        // this screen's type 2 calls never send it.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", String.valueOf(id));
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        if (refundType == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        // The request goes through the token-bearing API service, and the result passes through
        // RxHelper.handleResult before the RxSubscribe created with the activity receives it.
        Api.getApiServiceWithToken().refund(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override protected void onSuccess(Object o) {
                        showToast("退定金成功");
                        // A successful refund closes the host activity with an empty result
                        // Intent.
                        finishActivity(new Intent());
                    }

                    @Override protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}

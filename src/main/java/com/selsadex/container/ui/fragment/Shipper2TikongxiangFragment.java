/*
 * Shows the shipper's view of an order that is waiting for the empty container to be picked up,
 * built from the OrderDetailBean passed under the "orderDetail" argument. init reads that argument
 * first and fills the timeline, amount and refund-button views only if it is present. The three
 * clickable views lead to a reminder request, to LocationActivity at the order's start point, or
 * to the refund dialog. The refund path runs from showReundDialog, which checks the chosen reason,
 * to refundDeposit, which posts the request and closes the screen on success. This screen always
 * uses type 2, which hides the cancel-order option and leaves out the "cancel" parameter.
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

/**
 * 货主 提空箱 订单状态页面
 */
public class Shipper2TikongxiangFragment extends BaseFragment {
    private ImageView iv1;
    private ImageView iv2;
    private String path1;
    private String path2;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    /**
     * arguments传递过来的订单详情
     */
    private OrderDetailBean order;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    private int selectType;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper2_tikongxiang;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already shown a toast and asked the activity to finish when the argument
        // is missing, but execution still returns here, so this early exit keeps initViews from
        // dereferencing a null order.
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // Both the pay-time row and this pickup-time row are filled from getDeposit_pay_time.
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The amount shown is freight plus deposit, so money 500 and deposit 100 pass 600 to
        // DataUtils.restDotDouble.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        //定金大于0时显示退定金按钮
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            // Only is_refunds == 1 counts as refunded and gives a grey, disabled button; any other
            // value gives the orange, clickable one.
            if (order.getIs_refunds() == 1) {//定金已退

                tvRefunds.setText("定金已退");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                tvRefunds.setEnabled(false);
            } else {//定金未退
                tvRefunds.setText("退定金");
                tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvRefunds.setEnabled(true);
            }
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // finishActivity does not stop this method, so callers must still check order for null
        // themselves.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    @OnClick({R.id.tv_confirmation, R.id.tv_check_location, R.id.tv_refunds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refunds://退定金
                // Type 2 is the shipper side, which showReundDialog and refundDeposit use to drop
                // the cancel-order option.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation://去催单
                remindOrder();
                break;
            case R.id.tv_check_location://查看位置
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                // The latitude comes from start_map_w and the longitude from start_map_j, so the
                // location shown is the order's start point.
                intent.putExtra("Latitude", order.getStart_map_w());
                intent.putExtra("Longitude", order.getStart_map_j());
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送提醒
     */
    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        // Only the order id is sent; on success the screen stays open and just shows a toast.
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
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
     * 显示退定金选择框
     *
     * @param order
     * @param type
     */
    private void showReundDialog(final OrderBean order, final int type) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        // The deposit is joined to the text as it stands, without the DataUtils formatting used on
        // the main screen.
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
        //货主端是退定金,没有 取消订单选项
        if(type==2){
            // With the checkbox hidden, the shipper cannot set isCancel, and refundDeposit ignores
            // it for type 2 in any case.
            cb.setVisibility(View.GONE);
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // reasonId is a float, so String.valueOf in refundDeposit sends it with a decimal
                // part; a reasonId of 2 is sent as "2.0".
                float reasonId = 0;//先默认不选择任何项
                int isCancel = 0;//是否同时取消订单
                //用户是否有选择原因
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    //选择的什么原因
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
                    //选择了其他原因且说明信息是空的,那么需要输入说明信息
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {
                        //是否有选择同时取消订单
                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        //退款原因的说明信息
                        String reason = et.getText().toString().trim();
                        //退定金
                        refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                        // dismiss is only called here, after the request has been issued; on
                        // either validation failure this handler does not dismiss the dialog
                        // itself.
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
     * @param reason
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
        HashMap<String, String> param = new HashMap<>();
        param .put("id", String.valueOf(id));
        param .put("refunds_id", String.valueOf(reasonId));
        param .put("refunds_remark", reason);
        // For type 2, as used on this screen, the map holds only id, refunds_id and
        // refunds_remark.
        if(type==1){//业务员申请退定金时需要传递此参数,货主端申请退定金时,这个参数是不需要的.
            param.put("cancel",String.valueOf(isCancel));
        }

        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("退定金成功");
                // On success the fragment ends its activity through finishActivity with an empty
                // Intent, so the previous screen can react to the changed order.
                finishActivity(new Intent());
            }

            @Override
            protected void onFail(String reason) {
                showToast(reason);
            }
        });
    }
}

/*
 * Shows a shipper's order-in-delivery detail screen, built from an OrderDetailBean passed in the
 * fragment arguments under "orderDetail". From it the user can view the box and check images, open
 * the destination on a map, send a reminder, and request a deposit refund. init reads the argument
 * first and fills the views only when it is present; otherwise it shows a toast and finishes the
 * host activity. Every click handler reads the shared order field, so each one depends on init
 * having succeeded. A refund click opens a reason dialog whose confirm button checks the input and
 * calls refundDeposit, which posts to the server and closes the activity on success.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 货主送货中订单详情页
 */
public class Shipper2SonghuozhongFragment extends BaseFragment {

    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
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
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Set once by initCongfig from the fragment arguments and read by every later handler; it
     * stays null only when the argument was missing, and in that case the activity is finished.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper2_songhuozhong;
    }

    /**
     * initCongfig must run first because it sets order; initViews is skipped when order is still
     * null, because every line in it dereferences order.
     */
    @Override
    public void init(View view) {
        initCongfig();
        if (order != null) {
            initViews();
        }
    }

    /**
     * Reads the serialized order from the arguments. Finishing the activity on failure does not
     * stop init, which is why init checks order again.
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

    /**
     * Fills the labels, loads the images and sets up the refund button from order; all values come
     * from the bean, so the screen reflects only what was passed in.
     */
    private void initViews() {

        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The loading, pickup and check time labels are all set from take_time.
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));

        String boxUrl;
        if (order.getBox_img().startsWith("http://")){
            boxUrl = order.getBox_img();
        } else {
            boxUrl = "http://www.container-app.example" + order.getBox_img();
        }
        Glide.with(getActivity()).load(boxUrl).into(ivBoxList1);

        // The check row is hidden when there is no check image, so ivCheck is never loaded from an
        // empty path.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            String checkUrl;
            if (order.getCheck_img().startsWith("http://")){
                checkUrl = order.getCheck_img();
            } else {
                checkUrl = "http://www.container-app.example" + order.getCheck_img();
            }
            Glide.with(getActivity()).load(checkUrl).into(ivCheck);
        }
        // The total is money plus deposit: with money 100 and deposit 20, DataUtils.restDotDouble
        // gets 120 and the label shows it after "￥". The second label shows the deposit alone.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        // The refund button is changed only when a deposit exists; with a zero deposit its
        // visibility stays as the layout sets it.
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            // When is_refunds is 1 the button is grayed and disabled so the refund cannot be
            // requested again. Any other value leaves it orange and clickable.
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
     * One handler for the five clickable views wired in the binding class; it switches on the view
     * id.
     */
    @OnClick({R.id.iv_check, R.id.tv_check_location, R.id.iv_box_list1, R.id.tv_confirmation, R.id.tv_refunds})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_refunds:
                // Type 2 hides the cancel checkbox in the dialog, and refundDeposit sends "cancel"
                // only for type 1, so this screen never sends it.
                showReundDialog(order, 2);
                break;
            case R.id.tv_confirmation:
                remindOrder();
                break;
            case R.id.tv_check_location:
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                // end_map_w is passed as the latitude and end_map_j as the longitude of the
                // destination.
                intent3.putExtra("Latitude", order.getEnd_map_w());
                intent3.putExtra("Longitude", order.getEnd_map_j());
                startActivity(intent3);
                break;
            case R.id.iv_check:
                Intent intent1 = new Intent(getActivity(), ViewImageActivity.class);
                // Passes the stored image value, not the prefixed URL built in initViews, so the
                // viewer receives the relative path when there is one.
                intent1.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent1);
                break;
            case R.id.iv_box_list1:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the order id to the authenticated remind endpoint; RxHelper.handleResult turns the
     * server reply into a success or a fail callback, and both only show a toast.
     */
    private void remindOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object data) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    //退定金
    private void showReundDialog(final OrderBean order, final int type) {

        // The dialog body is inflated without a parent; the prompt shows the deposit amount taken
        // from the given order.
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
        if (type == 2) {
            cb.setVisibility(View.GONE);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // reasonId stays 0 only when no radio button is checked, and that case returns
                // before any request is made.
                float reasonId = 0;
                int isCancel = 0;
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The buttons map to ids that are not in button order: rb1 to 2, rb2 to 3, rb3
                    // to 4, rb4 to 5 and rb5 to 1. Id 1 is the only one that requires typed text.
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

                    // With rb5 chosen and a blank or whitespace-only text field, a toast is shown
                    // and no request is sent.
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {

                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        // The trimmed text is sent for every reason, so it may be empty when a
                        // fixed reason was picked.
                        String reason = et.getText().toString().trim();

                        // dismiss runs only after valid input, so an invalid choice leaves the
                        // dialog open for the user to correct it.
                        refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                        dialog.dismiss();
                    }
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    //退定金
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, final int type) {

        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        // reasonId is a float, so String.valueOf turns 2 into "2.0"; that text is what the server
        // receives.
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        // The cancel flag is added only for type 1; for other types the map has only id,
        // refunds_id and refunds_remark.
        if (type == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object data) {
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

/*
 * Shows an order passed in as a serialized OrderDetailBean and lets the user open its two photos,
 * view its start location, send a reminder, or ask for a deposit refund. init reads the order from
 * the arguments first and fills the views only when it is present. Every later handler reads that
 * same order field. A refund runs from onClick through showReundDialog, which checks the chosen
 * reason, to refundDeposit, which posts it. Network calls use the token-bearing API service and
 * report their outcome with toasts.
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

public class Shipper1ZhuanghuozhongFragment extends BaseFragment {

  @BindView(R.id.iv_box_bill)
  ImageView ivBoxBill;
  @BindView(R.id.iv_box_door)
  ImageView ivBoxDoor;
  @BindView(R.id.tv_pay_time)
  TextView tvPayTime;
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
  @BindView(R.id.tv_zhuanghuozhong_time)
  TextView tvZhuanghuozhongTime;
  @BindView(R.id.tv_tihuo_time)
  TextView tvTihuoTime;
  @BindView(R.id.tv_check_location)
  TextView tvCheckLocation;
  @BindView(R.id.tv_refunds)
  TextView tvRefunds;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_num1)
  TextView tvNum1;
  @BindView(R.id.tv_num2)
  TextView tvNum2;

  /**
   * Filled once by initCongfig from the "orderDetail" argument; the click handlers and request
   * builders dereference it without a null check.
   */
  private OrderDetailBean order;

  @Override
  public int initContentView() {
    return R.layout.fragment_shipper1_zhuanghuozhong;
  }

  @Override
  public void init(View view) {
    // The order must be loaded before initViews. When loading fails, initCongfig has already shown
    // a toast and called finishActivity, and the null check keeps initViews from running.
    initCongfig();
    if (order != null) {
      initViews();
    }
  }

  private void initCongfig() {
    if (getArguments() != null) {
      order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
    }
    // A missing arguments bundle and a missing or null "orderDetail" entry end the same way: a
    // toast and finishActivity.
    if (order == null) {
      showToast("获取订单详情失败");
      finishActivity();
    }
  }

  /**
   * 初始化 订单详情 的 view
   */
  private void initViews() {
    tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
    tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
    tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
    tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
    tvZhuanghuozhongTime.setText(DateUtils.formatDateTime(order.getTake_time()));
    // The total is money plus deposit. For example, money 300 and deposit 50 shows "￥" followed by
    // restDotDouble(350); the next line shows the deposit alone in brackets.
    tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
    tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
    Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.demo-host.example" + order.getBox_img()).into(ivBoxDoor);
    Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.demo-host.example" + order.getCase_number_img()).into(ivBoxBill);
    tvNum.setText("提单号：" + order.getSuitcases_number());
    tvNum1.setText("箱号：" + order.getCase_number());
    tvNum2.setText("封志号：" + order.getSeals_number());
    // The refund button's visibility is changed only when the deposit is above 0; otherwise it
    // keeps the layout's setting. is_refunds equal to 1 makes it a disabled grey label, and any
    // other value makes it an enabled orange action.
    if (order.getDeposit() >0) {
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
   * Receives taps from the five listed views through the binding's debounced listeners; the view
   * id picks the action.
   */
  @OnClick({R.id.iv_box_bill, R.id.iv_box_door,  R.id.tv_confirmation, R.id.tv_check_location, R.id.tv_refunds})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_box_bill:
        Intent intentBill = new Intent(getActivity(), ViewImageActivity.class);
        // The image viewer gets the path as stored in the order, without the host prefix that
        // initViews adds for Glide.
        intentBill.putExtra("imgUrl", order.getCase_number_img());
        startActivity(intentBill);
        break;
      case R.id.iv_box_door:
        Intent intentBox = new Intent(getActivity(), ViewImageActivity.class);
        intentBox.putExtra("imgUrl", order.getBox_img());
        startActivity(intentBox);
        break;
      case R.id.tv_refunds:
        // Passing 2 hides the cancel-order checkbox and keeps the cancel flag out of the refund
        // request.
        showReundDialog(order,2);
        break;
      case R.id.tv_confirmation:
        remindOrder();
        break;
      case R.id.tv_check_location:
        Intent intent = new Intent(getActivity(), LocationActivity.class);
        // start_map_w is sent as the latitude extra and start_map_j as the longitude extra.
        intent.putExtra("Latitude", order.getStart_map_w());
        intent.putExtra("Longitude", order.getStart_map_j());
        startActivity(intent);
        break;
    }
  }
  /**
   * 发送订单提醒
   */
  private void remindOrder() {
    // Only the order id is sent. Success shows a fixed toast, and failure shows the message handed
    // to onFail.
    HashMap<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(order.getId()));
    RequestBody requestBody = HttpUtils.genericRequestBody(map);
    Api.getApiServiceWithToken()
        .orderRemind(requestBody)
        .compose(RxHelper.<Object>handleResult())
        .subscribe(new RxSubscribe<Object>(getActivity()) {

          @Override
          protected void onSuccess(Object o) {
            showToast("提醒消息发送成功");
          }

          @Override
          protected void onFail(String merrr) {
            showToast(merrr);
          }
        });
  }
  /**
   * 退定金对话框，s 为 2 时隐藏 是否取消订单 选项
   */
  private void showReundDialog(OrderBean order,final int s) {
    // The parameter order shadows the field. The dialog is built from a layout holding five reason
    // radio buttons, a free-text reason and a cancel checkbox.
    View reundView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
    TextView tv_warm= reundView.findViewById(R.id.tv_warm);
    tv_warm.setText("退款金额为"+order.getDeposit()+"元,请选择退款原因(必选)");
    final RadioButton rb_1= reundView.findViewById(R.id.rb_1);
    final RadioButton rb_2 = reundView.findViewById(R.id.rb_2);
    final RadioButton rb_3= reundView.findViewById(R.id.rb_3);
    final RadioButton rb_4= reundView.findViewById(R.id.rb_4);
    final RadioButton rb_5= reundView.findViewById(R.id.rb_5);
    final EditText et_reason = reundView.findViewById(R.id.et_reason);
    final CheckBox cb_is_cancel = reundView.findViewById(R.id.cb_is_cancel);
    if (s==2) {
      cb_is_cancel.setVisibility(View.GONE);
    }

    final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
    builder.setTitle("选择退款原因");
    builder.setContentView(reundView);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // reiasonId stays 0 only when no radio button is checked, and that case is rejected by the
        // branch below.
        float reiasonId = 0;
        int isCancel = 0;
        // With no reason selected, only a toast is shown and refundDeposit is not called.
        if (!rb_1.isChecked() && !rb_2.isChecked() && !rb_3.isChecked() && !rb_4.isChecked() && !rb_5.isChecked()) {
          showToast("请输选择至少一种原因");
        } else {
          // Reason ids do not follow the button order: rb_1 to rb_4 give 2 to 5, and rb_5 gives 1,
          // the only reason that needs typed text.
          if (rb_1.isChecked()) {
            reiasonId = 2;
          } else if (rb_2.isChecked()) {
            reiasonId = 3;
          } else if (rb_3.isChecked()) {
            reiasonId = 4;
          } else if (rb_4.isChecked()) {
            reiasonId = 5;
          } else if(rb_5.isChecked()){
            reiasonId = 1;
          }
          // Reason 1 with blank or whitespace-only text is refused. Other reasons accept an empty
          // remark, which is still sent as an empty string.
          if (reiasonId == 1 && et_reason.getText().toString().trim().equals("")) {
            showToast("请输入退款原因");
          } else {
            // The checkbox is read even when it is hidden because s is 2; refundDeposit then
            // ignores isCancel.
            if (cb_is_cancel.isChecked()) {
              isCancel = 1;
            }
            String reason=et_reason.getText().toString().trim();
            refundDeposit(order.getId(), reiasonId, reason, isCancel,s);
            // dismiss is reached only on the path that starts the refund request.
            dialog.dismiss();
          }
        }
      }
    });
    builder.setNegativeButton("取消", null);
    builder.create().show();

  }
  /**
   *  网络接口退款
   */
  private void refundDeposit(long id, float refundsId, String et_reason, int isCancel,int s) {
    // refundsId is a float, so String.valueOf turns reason 2 into "2.0", and that text is what
    // refunds_id carries.
    HashMap<String,String> param = new HashMap<>();
    param.put("id",String.valueOf(id));
    param.put("refunds_id",String.valueOf(refundsId));
    param.put("refunds_remark",et_reason);
    // The cancel flag is added only when s is 1. The sole caller in this fragment passes 2, so
    // cancel is never sent from here.
    if (s==1) {
      param.put("cancel",String.valueOf(isCancel));
    }
    RequestBody requestBody = HttpUtils.genericRequestBody(param);
    Api.getApiServiceWithToken().refund(requestBody).compose(RxHelper.<Object>handleResult())
        .subscribe(new RxSubscribe<Object>(getActivity()) {
          @Override
          protected void onSuccess(Object o) {
            showToast("退定金成功");
            finishActivity(new Intent());
          }

          @Override
          protected void onFail(String msg) {
            showToast(msg);
          }
        });
  }

}

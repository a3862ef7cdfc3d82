/*
 * Shows one container order's details in a fragment and lets the user view its two photos, send a
 * reminder or request a deposit refund. init reads an OrderDetailBean from the fragment arguments
 * under "orderDetail" and fills the views from it. The order field is then shared by every click
 * handler. Clicks arrive through ButterKnife's bound onClick, which opens ViewImageActivity, posts
 * a reminder, or opens a reason dialog whose confirmation posts a refund request through the
 * token-authenticated API. Results come back through RxSubscribe callbacks that show a toast, and
 * a successful refund finishes the host activity.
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
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class Shipper1JingangzhongFragment extends BaseFragment {


  /**
   * Filled by Shipper1JingangzhongFragment_ViewBinding from the inflated layout and set back to
   * null by its unbind, so these are only valid between those two calls.
   */
  @BindView(R.id.tv_zhuanghuo_time)
  TextView tvZhuanghuoTime;
  @BindView(R.id.tv_tihuo_time)
  TextView tvTihuoTime;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_num1)
  TextView tvNum1;
  @BindView(R.id.tv_num2)
  TextView tvNum2;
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
  @BindView(R.id.tv_jingang_time)
  TextView tvJingangTime;
  @BindView(R.id.tv_money_pay_time)
  TextView tvMoneyPayTime;
  @BindView(R.id.tv_refunds)
  TextView tvRefunds;
  @BindView(R.id.iv_box_bill)
  ImageView ivBoxBill;
  /**
   * Order shown by this fragment; null until initCongfig runs, and read by each click handler and
   * by the refund dialog.
   */
  private OrderDetailBean order;

  @Override
  public int initContentView() {
    return R.layout.fragment_shipper1_jingangzhong;
  }

  /**
   * initCongfig must run first because it sets order. Execution continues after finishActivity, so
   * the null check is what keeps initViews from running without an order.
   */
  @Override
  public void init(View rootView) {
    initCongfig();
    if (order != null) {
      initViews();
    }
  }

  private void initCongfig() {
    // The arguments may be absent entirely; order then stays null and the failure branch below
    // runs.
    if(getArguments() != null) {
      order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
    }
    if(order == null) {
      showToast("获取订单详情失败");
      finishActivity();
    }
  }

  private void initViews() {
    // Each timestamp goes through DateUtils.formatDateTime. The two loading lines both use
    // take_time, and the two payment lines both use costs_pay_time.
    tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
    tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
    tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
    tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
    tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
    tvMoneyPayTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
    tvJingangTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
    // The total includes the deposit: money 900 with deposit 100 shows "￥" followed by
    // DataUtils.restDotDouble(1000). The next line shows the deposit part alone in brackets.
    tvEarnestMoneyTotal.setText("￥"+ DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
    tvIncludeEarnest.setText("(含定金"+DataUtils.restDotDouble(order.getDeposit())+")");

    Glide.with(getActivity()).load(order.getBox_img().startsWith("http://")?order.getBox_img():"http://www.cargo-service.example"+order.getBox_img()).into(ivBoxDoor);
    Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://")?order.getCase_number_img():"http://www.cargo-service.example"+order.getCase_number_img()).into(ivBoxBill);
    tvNum.setText("提单号："+order.getSuitcases_number());
    tvNum1.setText("箱号："+order.getCase_number());
    tvNum2.setText("封志号："+order.getSeals_number());

    // The refund button is touched only when a deposit exists; with a deposit of 0 its visibility
    // stays whatever the layout sets. An is_refunds of 1 shows it grey and disabled, and any other
    // value shows it orange and clickable.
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
   * Dispatches by view id. The two image cases pass the path as stored on the order, not the
   * host-prefixed form that initViews gives Glide.
   */
  @OnClick({R.id.iv_box_door, R.id.iv_box_bill, R.id.tv_confirmation, R.id.tv_refunds})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_box_door:
        Intent box_door = new Intent(getActivity(), ViewImageActivity.class);
        box_door.putExtra("imgUrl", order.getBox_img());
        startActivity(box_door);
        break;
      case R.id.iv_box_bill:
        Intent box_bill = new Intent(getActivity(), ViewImageActivity.class);
        box_bill.putExtra("imgUrl", order.getCase_number_img());
        startActivity(box_bill);
        break;
      case R.id.tv_refunds:
        // Type 2 hides the cancel checkbox in the dialog and keeps the cancel parameter out of the
        // refund request.
        showReundDialog(order,2);
        break;
      case R.id.tv_confirmation: //提醒
        remindOrder();
        break;

    }
  }
  /**
   * Posts the order id as a generic request body. RxHelper.handleResult turns the response into
   * onSuccess or onFail, and in both cases the user only sees a toast.
   */
  private void remindOrder() {
    HashMap<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(order.getId()));
    RequestBody requestBody = HttpUtils.genericRequestBody(map);
    Api.getApiServiceWithToken().orderRemind(requestBody)
        .compose(RxHelper.<Object>handleResult())
        .subscribe(new RxSubscribe<Object>(getActivity()) {
          @Override
          protected void onSuccess(Object result) {
            showToast("提醒消息发送成功");
          }
          @Override
          protected void onFail(String reason) {
            showToast(reason);
          }
        });
  }

  /**
   * Builds the refund-reason dialog from a layout. The positive button validates the choice and
   * only then calls refundDeposit and dismisses. The negative button has no handler of its own.
   */
  private void showReundDialog(final OrderBean order, final int type) {
    //动态加载dialog
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
    TextView tv = view.findViewById(R.id.tv_warm);
    // The deposit is concatenated straight into the text, without the DataUtils formatting used in
    // initViews.
    tv.setText("退款金额为"+order.getDeposit()+"元,请选择退款原因(必选)");
    final RadioButton rb1 = view.findViewById(R.id.rb_1);
    final RadioButton rb2 = view.findViewById(R.id.rb_2);
    final RadioButton rb3 = view.findViewById(R.id.rb_3);
    final RadioButton rb4 = view.findViewById(R.id.rb_4);
    final RadioButton rb5 = view.findViewById(R.id.rb_5);
    final EditText et = view.findViewById(R.id.et_reason);
    final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
    //type为2时不显示是否取消复选框
    if(type == 2) {
      cb.setVisibility(View.GONE);
    }
    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
    builder.setTitle("选择退款原因");
    builder.setContentView(view);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // With no radio button checked, only a toast is shown and dismiss is not called.
        if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
          showToast("请输选择至少一种原因");
        } else {
          // The checks run in order and the first checked button wins: rb1 maps to 2, rb2 to 3,
          // rb3 to 4, rb4 to 5 and rb5 to 1.
          float reasonId = 0;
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

          // Reason 1 is the only one that needs free text. The text is trimmed, so input of only
          // spaces counts as empty. For other reasons the text, possibly empty, is still sent.
          if (reasonId == 1 && et.getText().toString().trim().equals("")) {
            showToast("请输入退款原因");
          } else {
            // isCancel becomes 1 only when the checkbox is ticked. With type 2 the box is hidden
            // and refundDeposit leaves the value out anyway.
            int isCancel = 0;
            if (cb.isChecked()) {
              isCancel = 1;
            }
            String reason = et.getText().toString().trim();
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
   * Sends the order id, reason id and remark. Because reasonId is a float, String.valueOf writes
   * reason 2 as "2.0". The cancel field is added only for type 1.
   */
  private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
    HashMap<String, String> param = new HashMap<>();
    param.put("id", String.valueOf(id));
    param.put("refunds_id", String.valueOf(reasonId));
    param.put("refunds_remark", reason);
    if (type == 1) param.put("cancel", String.valueOf(isCancel));
    RequestBody requestBody = HttpUtils.genericRequestBody(param);
    Api.getApiServiceWithToken().refund(requestBody)
        .compose(RxHelper.handleResult())
        .subscribe(new RxSubscribe<Object>(getActivity()) {
          @Override
          protected void onSuccess(Object result) {
            showToast("退定金成功");
            // On success the host activity is finished, and a new empty Intent is passed to
            // finishActivity.
            finishActivity(new Intent());
          }

          @Override
          protected void onFail(String reason) {
            showToast(reason);
          }
        });
  }

}

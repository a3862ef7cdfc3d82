/*
 * Binds the views of Shipper1JingangzhongFragment's layout to that fragment's @BindView fields and
 * sends clicks on its two images and two text buttons to the fragment's onClick. The constructor
 * resolves every view under source by id with a type check. For the four clickable views it stores
 * the view here and attaches a debouncing listener. unbind undoes all of this and may run only
 * once; a second call throws IllegalStateException.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper1JingangzhongFragment_ViewBinding<T extends Shipper1JingangzhongFragment> implements Unbinder {
  /**
   * Bound fragment; a null value here marks the bindings as already released.
   */
  protected T target;

  /**
   * Held for unbind, which needs it to remove the door image's listener; the next three fields do
   * the same for tv_confirmation, tv_refunds and iv_box_bill.
   */
  private View view2131755595;

  private View view2131755602;

  private View view2131755601;

  private View view2131755594;

  /**
   * Call on the UI thread with the fragment's inflated root. A missing id or a mismatched class
   * makes the required lookup throw, so the layout must contain all sixteen views.
   */
  @UiThread
  public Shipper1JingangzhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // Looked up once and then cast, so the ivBoxDoor field and its listener share one view.
    view2131755595 = Utils.findRequiredView(source, R.id.iv_box_door, "field 'ivBoxDoor' and method 'onClick'");
    target.ivBoxDoor = Utils.castView(view2131755595, R.id.iv_box_door, "field 'ivBoxDoor'", ImageView.class);
    // The debouncing listener ignores a click that comes in before an earlier one has been
    // released, so quick double taps trigger onClick only once.
    view2131755595.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    view2131755602 = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
    target.tvConfirmation = Utils.castView(view2131755602, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    view2131755602.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJingangTime = Utils.findRequiredViewAsType(source, R.id.tv_jingang_time, "field 'tvJingangTime'", TextView.class);
    target.tvMoneyPayTime = Utils.findRequiredViewAsType(source, R.id.tv_money_pay_time, "field 'tvMoneyPayTime'", TextView.class);
    view2131755601 = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
    target.tvRefunds = Utils.castView(view2131755601, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    view2131755601.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131755594 = Utils.findRequiredView(source, R.id.iv_box_bill, "field 'ivBoxBill' and method 'onClick'");
    target.ivBoxBill = Utils.castView(view2131755594, R.id.iv_box_bill, "field 'ivBoxBill'", ImageView.class);
    view2131755594.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set: first the sixteen fragment fields, then the four
   * listeners and stored views, and finally target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check reject a second call before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZhuanghuoTime = null;
    target.tvTihuoTime = null;
    target.tvNum = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.ivBoxDoor = null;
    target.tvPayTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvConfirmation = null;
    target.tvJingangTime = null;
    target.tvMoneyPayTime = null;
    target.tvRefunds = null;
    target.ivBoxBill = null;

    // Removing the listener detaches the anonymous class that holds the fragment, so this view no
    // longer keeps the fragment reachable.
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755594.setOnClickListener(null);
    view2131755594 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}

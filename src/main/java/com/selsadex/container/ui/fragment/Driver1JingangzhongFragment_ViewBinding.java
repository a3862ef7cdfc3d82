/*
 * Binds the in-port order fragment's views to its fields and forwards clicks on the two photos,
 * the confirmation text and the location text to its onClick, using ButterKnife's Unbinder
 * contract. The constructor does all lookups and listener setup against one view root; unbind()
 * clears every field and listener and may be called only once. The layout must contain each id
 * looked up here, and the target's fields must stay non-private so this class can assign them.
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

/**
 * Each instance belongs to one fragment view; construct it after inflation and call unbind before
 * that view is discarded.
 */
public class Driver1JingangzhongFragment_ViewBinding<T extends Driver1JingangzhongFragment> implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a second call.
   */
  protected T target;

  private View ivBoxDoorView;

  private View tvConfirmationView;

  /**
   * Kept so unbind can remove the location text's listener, like the other three clickable views.
   */
  private View tvCheckLocationView;

  private View ivBoxBillView;

  @UiThread
  public Driver1JingangzhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or has the wrong type.
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // One lookup feeds the typed field, the stored handle and the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_box_door, "field 'ivBoxDoor' and method 'onClick'");
    target.ivBoxDoor = Utils.castView(view, R.id.iv_box_door, "field 'ivBoxDoor'", ImageView.class);
    ivBoxDoorView = view;
    // Rapid repeat clicks are dropped by the debouncing listener before reaching onClick, which
    // limits duplicate dialogs or requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
    target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    tvConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJingangTime = Utils.findRequiredViewAsType(source, R.id.tv_jingang_time, "field 'tvJingangTime'", TextView.class);
    // Forwarding this view lets the fragment's onClick start LocationActivity with the order's
    // destination coordinates.
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    tvCheckLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoneyPayTime = Utils.findRequiredViewAsType(source, R.id.tv_money_pay_time, "field 'tvMoneyPayTime'", TextView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_box_bill, "field 'ivBoxBill' and method 'onClick'");
    target.ivBoxBill = Utils.castView(view, R.id.iv_box_bill, "field 'ivBoxBill'", ImageView.class);
    ivBoxBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing views that are already null.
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
    target.tvCheckLocation = null;
    target.tvMoneyPayTime = null;
    target.tvRefunds = null;
    target.ivBoxBill = null;

    // Listeners are removed after the fields are nulled because each one captures the target and
    // would keep the fragment reachable from its views.
    ivBoxDoorView.setOnClickListener(null);
    ivBoxDoorView = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;
    tvCheckLocationView.setOnClickListener(null);
    tvCheckLocationView = null;
    ivBoxBillView.setOnClickListener(null);
    ivBoxBillView = null;

    // Clearing the target last is what arms the already-cleared check for any later call.
    this.target = null;
  }
}

/*
 * Connects the views of Shipper1ZhuanghuozhongFragment to its fifteen @BindView fields. It sends
 * taps on five of them, the same ids as its @OnClick list, to its onClick. The constructor
 * requires each view to be present in source and of the expected type, and it keeps each clickable
 * view here with its own debouncing listener. unbind reverses this once: it nulls the fields,
 * detaches the listeners and drops the target, and a second call throws.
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

public class Shipper1ZhuanghuozhongFragment_ViewBinding<T extends Shipper1ZhuanghuozhongFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it is what makes a repeat unbind fail.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's fields are cleared; each of the five
   * clickable views has one such field.
   */
  private View view2131755595;

  private View view2131755602;

  private View view2131755603;

  private View view2131755601;

  private View view2131755594;

  @UiThread
  public Shipper1ZhuanghuozhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so a layout change breaks binding at once rather than later in initViews.
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // Lookup and cast are separate so the one View both fills ivBoxDoor and receives the listener.
    View view = Utils.findRequiredView(source, R.id.iv_box_door, "field 'ivBoxDoor' and method 'onClick'");
    target.ivBoxDoor = Utils.castView(view, R.id.iv_box_door, "field 'ivBoxDoor'", ImageView.class);
    view2131755595 = view;
    // Further taps are dropped until the main thread has processed this one; the tapped view is
    // handed on so onClick can switch on its id.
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
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuanghuozhongTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuozhong_time, "field 'tvZhuanghuozhongTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
    target.tvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    view2131755601 = view;
    // Debouncing matters most here and on the reminder button, since each accepted tap opens a
    // refund dialog or sends a reminder request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_box_bill, "field 'ivBoxBill' and method 'onClick'");
    target.ivBoxBill = Utils.castView(view, R.id.iv_box_bill, "field 'ivBoxBill'", ImageView.class);
    view2131755594 = view;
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
    // Rejects a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.tvZhuanghuozhongTime = null;
    target.tvCheckLocation = null;
    target.tvRefunds = null;
    target.ivBoxBill = null;

    // Listeners are removed after the fields are nulled. This works because the views are read
    // from these private fields, not from the target.
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755594.setOnClickListener(null);
    view2131755594 = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}

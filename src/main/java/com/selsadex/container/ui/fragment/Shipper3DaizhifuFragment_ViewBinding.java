/*
 * Butter Knife view binding for Shipper3DaizhifuFragment. The constructor assigns the five text
 * fields from the layout and routes taps on the remind view to the fragment's no-argument onClick.
 * unbind clears the fields, detaches that listener and refuses a second call.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper3DaizhifuFragment_ViewBinding<T extends Shipper3DaizhifuFragment> implements Unbinder {
  protected T target;

  private View viewRemindPay;

  @UiThread
  public Shipper3DaizhifuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.choiceTime = Utils.findRequiredViewAsType(source, R.id.choice_time, "field 'choiceTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    // The remind view is kept in viewRemindPay because unbind must remove its listener. The lookup
    // fails if the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_remind_pay, "field 'tvRemindPay' and method 'onClick'");
    target.tvRemindPay = Utils.castView(view, R.id.tv_remind_pay, "field 'tvRemindPay'", TextView.class);
    viewRemindPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the fragment's onClick takes no arguments and
        // always sends a reminder.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvRemainingTime = null;
    target.tvRemindPay = null;

    viewRemindPay.setOnClickListener(null);
    viewRemindPay = null;
  }
}

/*
 * Connects Driver3TihuozhongFragment's annotated fields and click handler to views inside a given
 * root view. The constructor looks up each id in source, casts it to TextView and stores it in the
 * target's field, and for tv_check_location and tv_confirmation also installs a listener that
 * forwards taps to target.onClick. unbind reverses this by nulling every field, detaching both
 * listeners and dropping the target, so it can run only once per binding.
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

public class Driver3TihuozhongFragment_ViewBinding<T extends Driver3TihuozhongFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_check_location view so unbind can remove its listener.
   */
  private View view2131755603;

  /**
   * Holds the tv_confirmation view so unbind can remove its listener.
   */
  private View view2131755602;

  @UiThread
  public Driver3TihuozhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent from
    // source or the view is not a TextView.
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    // This view serves both a field and onClick, so it is found once and then cast; the field and
    // the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    view2131755603 = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after a previous one, so a
    // rapid double tap reaches onClick once.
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
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTihuoTime = null;
    target.tvCheckLocation = null;
    target.tvPayTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvConfirmation = null;
    target.tvRefunds = null;

    // Detaching the listeners stops these views from keeping a reference back to the fragment.
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;

    this.target = null;
  }
}

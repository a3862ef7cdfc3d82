/*
 * Connects the fields and click handler of Shipper2TikongxiangFragment to views in the inflated
 * layout. The constructor looks up each required view and casts it to TextView. It gives the
 * location, reminder and refund views a debouncing listener that forwards to the fragment's
 * onClick. unbind then clears every field and listener, and it may run only once per binding.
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

public class Shipper2TikongxiangFragment_ViewBinding<T extends Shipper2TikongxiangFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the location view so that unbind can detach its listener after the fragment field has
   * been cleared.
   */
  private View view2131755603;

  /**
   * Holds the reminder view for the same reason.
   */
  private View view2131755602;

  /**
   * Holds the refund view for the same reason.
   */
  private View view2131755601;

  @UiThread
  public Shipper2TikongxiangFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    // findRequiredView fails with a message naming both the field and onClick when the layout
    // lacks this id, so the layout must contain all three clickable ids.
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    view2131755603 = view;
    // DebouncingOnClickListener passes the click to doClick, and all three listeners share
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
    target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
    target.tvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    view2131755601 = view;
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
    // Because target is set to null at the end, a second unbind call fails here rather than
    // touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTihuoTime = null;
    target.tvCheckLocation = null;
    target.tvPayTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvConfirmation = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvRefunds = null;

    // Detaching the listeners drops their references to target, so the views do not keep the
    // fragment alive after unbinding.
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;

    this.target = null;
  }
}

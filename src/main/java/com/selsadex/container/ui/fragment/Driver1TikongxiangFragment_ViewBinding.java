/*
 * Binds the fragment's nine labels to their layout views and routes clicks on the location and
 * confirmation labels to target.onClick, then undoes all of it in unbind. The constructor looks
 * each view up by id through the required-view helpers, which fail when a view is missing or of
 * the wrong type. unbind clears the fields and listeners and can run only once per binding.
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

public class Driver1TikongxiangFragment_ViewBinding<T extends Driver1TikongxiangFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  private View tvCheckLocationView;

  private View tvConfirmationView;

  @UiThread
  public Driver1TikongxiangFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    tvCheckLocationView = view;
    // DebouncingOnClickListener calls doClick while filtering out rapid repeat clicks. Both bound
    // views share the fragment's single onClick, which switches on the view id.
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
    tvConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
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

    // Removing the listeners means the views no longer reference the fragment through the
    // anonymous classes.
    tvCheckLocationView.setOnClickListener(null);
    tvCheckLocationView = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;

    this.target = null;
  }
}

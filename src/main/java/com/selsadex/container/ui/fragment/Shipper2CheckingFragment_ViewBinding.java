/*
 * Connects each view field of a Shipper2CheckingFragment to its view from the given root, looked
 * up by id, and sends clicks on the four clickable views to the fragment's onClick. A required
 * view that is missing or of the wrong type fails at construction. unbind reverses the work: it
 * nulls the fragment's view fields, detaches the click listeners and clears target, and a second
 * call throws.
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

public class Shipper2CheckingFragment_ViewBinding<T extends Shipper2CheckingFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect repeated calls.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View checkLocationView;

  private View boxList1View;

  private View confirmationView;

  private View refundsView;

  @UiThread
  public Shipper2CheckingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view instance is cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    checkLocationView = view;
    // The debouncing listener drops clicks that follow too closely after an accepted one. It
    // forwards the view, and onClick then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_box_list1, "field 'ivBoxList1' and method 'onClick'");
    target.ivBoxList1 = Utils.castView(view, R.id.iv_box_list1, "field 'ivBoxList1'", ImageView.class);
    boxList1View = view;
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
    confirmationView = view;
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
    refundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTihuoTime = null;
    target.tvCheckLocation = null;
    target.tvZhuanghuoTime = null;
    target.ivBoxList1 = null;
    target.tvPayTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvConfirmation = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvRefunds = null;

    // Clearing the listeners drops their references to the fragment, since each anonymous listener
    // captures target.
    checkLocationView.setOnClickListener(null);
    checkLocationView = null;
    boxList1View.setOnClickListener(null);
    boxList1View = null;
    confirmationView.setOnClickListener(null);
    confirmationView = null;
    refundsView.setOnClickListener(null);
    refundsView = null;

    this.target = null;
  }
}

/*
 * Connects Driver2CheckingFragment's annotated fields to views in its inflated layout and routes
 * clicks on four of them to the fragment's onClick. The constructor looks up each required view by
 * id and stores it in the target. It keeps the four clickable views in its own fields so that
 * unbind can detach their listeners. unbind then clears every field and may run only once.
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

public class Driver2CheckingFragment_ViewBinding<T extends Driver2CheckingFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivCheckView;

  private View tvCheckLocationView;

  private View ivBoxList1View;

  private View tvConfirmationView;

  @UiThread
  public Driver2CheckingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    // The same view is both cast into the target's field and given a click listener, so the field
    // and the clickable view are one object.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so onClick does not fire twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    tvCheckLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_box_list1, "field 'ivBoxList1' and method 'onClick'");
    target.ivBoxList1 = Utils.castView(view, R.id.iv_box_list1, "field 'ivBoxList1'", ImageView.class);
    ivBoxList1View = view;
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

  /**
   * Clears the fragment's view fields so it holds no views after its layout goes away; a second
   * call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCheckTime = null;
    target.ivCheck = null;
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

    // Listeners are detached before the stored references are dropped, so the views no longer call
    // back into the fragment.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvCheckLocationView.setOnClickListener(null);
    tvCheckLocationView = null;
    ivBoxList1View.setOnClickListener(null);
    ivBoxList1View = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;

    this.target = null;
  }
}

/*
 * Butter Knife view binding for Shipper3DaishouhuoFragment. The constructor looks up each bound
 * view in the inflated layout, assigns it to the fragment's field, and hooks the location, confirm
 * and refund views to the fragment's onClick. It keeps those three views so that unbind can clear
 * their listeners as well as the fragment's references when the view is torn down.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper3DaishouhuoFragment_ViewBinding<T extends Shipper3DaishouhuoFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null target means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Held only so that unbind can detach this view's listener.
   */
  private View viewCheckLocation;

  private View viewConfirmation;

  private View viewRefunds;

  @UiThread
  public Shipper3DaishouhuoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or belongs to another
    // view type. The quoted text names the field in that error.
    target.tvSongdaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'tvSongdaTime'", TextView.class);
    // Each clickable view is first found as a plain View, so the same instance can be cast into
    // the field and also given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    viewCheckLocation = view;
    // The debouncing listener ignores further taps until the current click has been handled. It
    // then passes the view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayYunfeiTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_yunfei_time, "field 'tvPayYunfeiTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvJiedanTime = Utils.findRequiredViewAsType(source, R.id.tv_jiedan_time, "field 'tvJiedanTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
    target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    viewConfirmation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
    target.tvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    viewRefunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongdaTime = null;
    target.tvCheckLocation = null;
    target.tvPayYunfeiTime = null;
    target.tvTihuoTime = null;
    target.tvJiedanTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvConfirmation = null;
    target.tvRefunds = null;
    target.gvImgGood = null;

    // The listeners are removed so the views no longer reach the fragment through their click
    // callbacks.
    viewCheckLocation.setOnClickListener(null);
    viewCheckLocation = null;
    viewConfirmation.setOnClickListener(null);
    viewConfirmation = null;
    viewRefunds.setOnClickListener(null);
    viewRefunds = null;
  }
}

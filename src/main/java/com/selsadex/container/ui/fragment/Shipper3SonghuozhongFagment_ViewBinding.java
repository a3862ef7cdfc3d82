/*
 * Connects the fragment's annotated TextView fields to views in the inflated layout and routes
 * taps on three of them to the fragment's onClick. The constructor looks up each view by id with
 * ButterKnife's required-view helpers, which throw when a view is absent. It also keeps the three
 * clickable views in fields so their listeners can be removed later. unbind nulls every field it
 * set on the target, detaches those listeners and drops the target, and a second call throws
 * IllegalStateException.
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

public class Shipper3SonghuozhongFagment_ViewBinding<T extends Shipper3SonghuozhongFagment> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of the three view fields keeps one clickable view so unbind can remove its click
   * listener.
   */
  private View view2131755603;

  private View view2131755601;

  private View view2131755602;

  @UiThread
  public Shipper3SonghuozhongFagment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSonghuozhongTime = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_time, "field 'tvSonghuozhongTime'", TextView.class);
    View view;
    // Lookup and cast are done in two steps because the uncast view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    view2131755603 = view;
    // DebouncingOnClickListener drops taps that follow too closely, then forwards the view to the
    // fragment's single onClick, which switches on its id.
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
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSonghuozhongTime = null;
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

    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;

    this.target = null;
  }
}

/*
 * Connects Driver3YiqianshouFragment's fields to views found in a root view and routes taps on
 * tv_collection to the fragment's onClick. The constructor fills twelve fields, eleven TextViews
 * and one GridView, each through a required lookup that fails on a missing id or wrong type.
 * unbind nulls those fields, detaches the one listener and clears the target; calling it again
 * throws.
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

public class Driver3YiqianshouFragment_ViewBinding<T extends Driver3YiqianshouFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_collection view so unbind can remove its listener.
   */
  private View view2131755634;

  @UiThread
  public Driver3YiqianshouFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming tvQianshouTime when the id is missing or the view is
    // not a TextView.
    target.tvQianshouTime = Utils.findRequiredViewAsType(source, R.id.tv_qianshou_time, "field 'tvQianshouTime'", TextView.class);
    target.tvSongdaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'tvSongdaTime'", TextView.class);
    target.tvPayYunfeiTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_yunfei_time, "field 'tvPayYunfeiTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvComfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_time, "field 'tvComfirmTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    // tv_collection serves both a field and onClick, so it is found once and then cast, and the
    // field and listener share the same view object.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view2131755634 = view;
    // Taps arriving in quick succession are dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    // The grid gets only its reference here; the fragment sets its adapter and item listener later
    // in initViews.
    target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQianshouTime = null;
    target.tvSongdaTime = null;
    target.tvPayYunfeiTime = null;
    target.tvTihuoTime = null;
    target.tvPayTime = null;
    target.tvComfirmTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvCollection = null;
    target.tvRefunds = null;
    // Only the field is cleared; the adapter and item listener the fragment set on the grid are
    // left in place.
    target.gvImgGood = null;

    // Removing the listener stops tv_collection from keeping a reference to the fragment.
    view2131755634.setOnClickListener(null);
    view2131755634 = null;

    this.target = null;
  }
}
